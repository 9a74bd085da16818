// Stand-in for the framework class javax.baja.ui.pane.BGridPane.
package javax.baja.ui.pane;

import javax.baja.ui.BWidget;
import javax.baja.ui.enums.BHalign;

/** Holds its widgets as child slots, laid out in columns. */
public class BGridPane extends BWidget
{
  private int columnCount, rowGap, columnGap;
  private BHalign columnAlign = BHalign.left;
  public BGridPane() { this(2); }
  public BGridPane(int columnCount) { this.columnCount = columnCount; }
  public void setColumnCount(int n) { columnCount = n; }
  public void setColumnAlign(BHalign a) { columnAlign = a; }
  public void setRowGap(int gap) { rowGap = gap; }
  public void setColumnGap(int gap) { columnGap = gap; }
}
