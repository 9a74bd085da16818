// Stand-in for the framework class javax.baja.sys.BRelTime.
package javax.baja.sys;

public final class BRelTime extends BSimple
{
  private final long millis;
  private BRelTime(long millis) { this.millis = millis; }
  public static BRelTime makeSeconds(int s) { return new BRelTime(s * 1000L); }
  public static BRelTime makeMinutes(int m) { return new BRelTime(m * 60000L); }
  public long getMillis() { return millis; }
  public String toString() { return millis + "ms"; }
}
