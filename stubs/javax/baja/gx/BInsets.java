// Stand-in for the framework class javax.baja.gx.BInsets.
package javax.baja.gx;

import javax.baja.sys.BSimple;

public final class BInsets extends BSimple
{
  private final double top, right, bottom, left;
  private BInsets(double t, double r, double b, double l) { top = t; right = r; bottom = b; left = l; }
  public static BInsets make(double t, double r, double b, double l) { return new BInsets(t, r, b, l); }
  public static BInsets make(double all) { return make(all, all, all, all); }

  /** One number for all sides, or four: top right bottom left; anything else throws. */
  public static BInsets make(String text)
  {
    String[] p = text == null ? new String[0] : text.trim().split("\\s+");
    if (p.length == 1) return make(Double.parseDouble(p[0]));
    if (p.length != 4) throw new IllegalArgumentException("Invalid insets: " + text);
    return make(Double.parseDouble(p[0]), Double.parseDouble(p[1]), Double.parseDouble(p[2]), Double.parseDouble(p[3]));
  }
  public String toString() { return top + " " + right + " " + bottom + " " + left; }
}
