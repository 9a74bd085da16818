// Stand-in for the framework class javax.baja.workbench.mgr.BMgrTable.
package javax.baja.workbench.mgr;

import javax.baja.ui.BWidget;

public class BMgrTable extends BWidget
{
  private final MgrModel model;
  private boolean multipleSelection = true;
  private int[] selection = new int[0];

  BMgrTable(MgrModel model) { this.model = model; }
  public void setMultipleSelection(boolean b) { multipleSelection = b; }
  public void sizeColumnsToFit() {}
  public int[] getSelectedRows() { return selection; }

  /** Host's part: a person selects rows (one only without multiple selection). */
  public void select(int... rows)
  {
    selection = !multipleSelection && rows.length > 1 ? new int[] { rows[0] } : rows;
    model.manager.getController().updateCommands();
  }
}
