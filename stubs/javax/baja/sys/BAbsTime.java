// Stand-in for the framework class javax.baja.sys.BAbsTime.
package javax.baja.sys;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

public final class BAbsTime extends BSimple
{
  public static final BAbsTime NULL = new BAbsTime(0);
  public static final BAbsTime DEFAULT = NULL;
  /**
   * Only a millisecond count is held here, whereas the framework's BAbsTime also carries a time
   * zone.
   */
  private final long millis;
  private BAbsTime(long millis) { this.millis = millis; }
  public static BAbsTime make(long millis) { return millis == 0 ? NULL : new BAbsTime(millis); }
  public boolean isAfter(BAbsTime t) { return millis > t.millis; }
  public void encode(DataOutput out) throws IOException { out.writeLong(millis); }
  public BObject decode(DataInput in) throws IOException { return make(in.readLong()); }
  public String encodeToString() { return Instant.ofEpochMilli(millis).toString(); }
  public String toString(Context cx)
  {
    if (millis == 0) return "null";
    return LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern("dd-MMM-yy h:mm:ss a"));
  }
  public String toString() { return toString(null); }
  public boolean equals(Object o) { return o instanceof BAbsTime && ((BAbsTime)o).millis == millis; }
  public int hashCode() { return Long.hashCode(millis); }
}
