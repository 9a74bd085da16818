// Stand-in for the framework class javax.baja.history.BHistoryId.
package javax.baja.history;

import javax.baja.sys.BSimple;

public final class BHistoryId extends BSimple
{
  private final String id;
  private BHistoryId(String id) { this.id = id; }
  public static BHistoryId make(String station, String name) { return new BHistoryId("/" + station + "/" + name); }
  public String toString() { return id; }
  public boolean equals(Object o) { return o instanceof BHistoryId && ((BHistoryId)o).id.equals(id); }
  public int hashCode() { return id.hashCode(); }
}
