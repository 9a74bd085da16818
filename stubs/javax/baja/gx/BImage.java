// Stand-in for the framework class javax.baja.gx.BImage.
package javax.baja.gx;

import java.io.InputStream;
import javax.baja.file.BIFile;
import javax.baja.naming.BOrd;
import javax.baja.sys.BSimple;

public final class BImage extends BSimple
{
  private final BOrd ord;
  private BOrd baseOrd;
  private BImage(BOrd ord) { this.ord = ord; }
  public static BImage make(BOrd ord) { return new BImage(ord); }
  public static BImage make(String ord) { return make(BOrd.make(ord)); }
  public void setBaseOrd(BOrd base) { baseOrd = base; }

  /** Reads the image through its ord; a missing one is reported. */
  public void sync()
  {
    try (InputStream in = ((BIFile)ord.resolve().get()).getInputStream()) { in.readAllBytes(); }
    catch (Exception e) { System.out.println("Image not found: " + ord + " (base " + baseOrd + ")"); }
  }
  public String toString() { return ord.toString(); }
}
