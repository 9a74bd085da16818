// Stand-in for the framework class javax.baja.gx.Size.
package javax.baja.gx;

public final class Size
{
  private final double width, height;
  public Size(double width, double height) { this.width = width; this.height = height; }
}
