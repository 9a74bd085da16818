// Stand-in for the framework class javax.baja.ui.BLayout.
package javax.baja.ui;

import javax.baja.sys.BSimple;

public final class BLayout extends BSimple
{
  private final double x, y, w, h;
  private BLayout(double x, double y, double w, double h) { this.x = x; this.y = y; this.w = w; this.h = h; }
  public static BLayout makeAbs(double x, double y, double w, double h) { return new BLayout(x, y, w, h); }
  public double getX() { return x; }
  public double getY() { return y; }
  public double getWidth() { return w; }
  public double getHeight() { return h; }
  public String toString() { return x + "," + y + "," + w + "," + h; }
}
