// Stand-in for the framework class javax.baja.ui.pane.BEdgePane.
package javax.baja.ui.pane;

import javax.baja.ui.BWidget;

/** Holds its widgets as the child slots top and center. */
public class BEdgePane extends BWidget
{
  public void setTop(BWidget w) { place("top", w); }
  public void setCenter(BWidget w) { place("center", w); }

  private void place(String name, BWidget w)
  {
    if (getProperty(name) != null) remove(name);
    add(name, w);
  }
}
