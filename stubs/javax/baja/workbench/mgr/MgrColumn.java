// Stand-in for the framework class javax.baja.workbench.mgr.MgrColumn.
package javax.baja.workbench.mgr;

import javax.baja.sys.BComponent;
import javax.baja.sys.Property;

public abstract class MgrColumn
{
  public abstract String getName();
  public abstract String toDisplayString(BComponent row);

  /** Shows a property of the row. */
  public static class Prop extends MgrColumn
  {
    private final Property prop;
    public Prop(Property prop) { this.prop = prop; }
    public String getName() { return prop.getName(); }
    public String toDisplayString(BComponent row) { return row.get(prop).toString(null); }
  }
}
