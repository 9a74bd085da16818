// Stand-in for the framework class javax.baja.sys.BString.
package javax.baja.sys;

public final class BString extends BSimple
{
  private final String s;
  private BString(String s) { this.s = s; }
  public static BString make(String s) { return new BString(s); }
  public String toString() { return s; }
}
