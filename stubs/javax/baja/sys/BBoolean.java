// Stand-in for the framework class javax.baja.sys.BBoolean.
package javax.baja.sys;

public final class BBoolean extends BSimple
{
  public static final BBoolean TRUE = new BBoolean(true), FALSE = new BBoolean(false);
  private final boolean b;
  private BBoolean(boolean b) { this.b = b; }
  public static BBoolean make(boolean b) { return b ? TRUE : FALSE; }
  public boolean getBoolean() { return b; }
  public String toString() { return String.valueOf(b); }
}
