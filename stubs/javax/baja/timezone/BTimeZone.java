// Stand-in for the framework class javax.baja.timezone.BTimeZone.
package javax.baja.timezone;

import java.util.TimeZone;
import javax.baja.sys.BSimple;

public final class BTimeZone extends BSimple
{
  private final TimeZone zone;
  private BTimeZone(TimeZone zone) { this.zone = zone; }
  public static BTimeZone getLocal() { return new BTimeZone(TimeZone.getDefault()); }
  public String toString() { return zone.getID(); }
}
