// Stand-in for the framework class javax.baja.gx.BFont.
package javax.baja.gx;

import javax.baja.sys.BSimple;

public final class BFont extends BSimple
{
  private final String text;
  private BFont(String text) { this.text = text; }

  /** "[bold] [italic] <size>pt <family>"; anything else throws. */
  public static BFont make(String text)
  {
    if (text == null || !text.matches("((bold|italic) )*\\d+(\\.\\d+)?pt \\S.*")) throw new IllegalArgumentException("Invalid font: " + text);
    return new BFont(text);
  }
  public String toString() { return text; }
}
