// Stand-in for the framework class javax.baja.ui.BWidget.
package javax.baja.ui;

import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;

/**
 * relayout and computePreferredSize are empty here; Niagara's lay out and size the widget.
 */
public class BWidget extends BComponent
{
  private double preferredWidth, preferredHeight;

  public BWidgetShell getShell()
  {
    for (BComplex c = this; c != null; c = c.getParent()) if (c instanceof BWidgetShell) return (BWidgetShell)c;
    return null;
  }

  /** The shell's AwtShellManager. */
  public Object widgetSupport(Object arg) { BWidgetShell s = getShell(); return s == null ? null : s.manager; }

  public void relayout() {}
  public void computePreferredSize() {}
  public void setPreferredSize(double w, double h) { preferredWidth = w; preferredHeight = h; }
  public double getPreferredWidth() { return preferredWidth; }
  public double getPreferredHeight() { return preferredHeight; }
}
