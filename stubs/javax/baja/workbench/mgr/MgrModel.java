// Stand-in for the framework class javax.baja.workbench.mgr.MgrModel.
package javax.baja.workbench.mgr;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.baja.sys.BComponent;
import javax.baja.sys.Type;

/** Rows are the loaded component's children of the include types. */
public abstract class MgrModel
{
  final BAbstractManager manager;
  private final BMgrTable table = new BMgrTable(this);
  private final List<BComponent> rows = new CopyOnWriteArrayList<>();
  private MgrColumn[] columns;

  public MgrModel(BAbstractManager manager) { this.manager = manager; }
  protected abstract MgrColumn[] makeColumns();
  public Type[] getIncludeTypes() { return new Type[0]; }
  public BMgrTable getTable() { return table; }
  public MgrColumn[] getColumns() { return columns; }
  public int getRowCount() { return rows.size(); }
  public BComponent getRow(int i) { return rows.get(i); }

  void load(BComponent c)
  {
    if (columns == null) columns = makeColumns();
    rows.clear();
    for (BComponent kid : c.getChildren(BComponent.class))
      for (Type t : getIncludeTypes()) if (kid.getType().is(t)) { rows.add(kid); break; }
  }
}
