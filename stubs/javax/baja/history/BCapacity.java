// Stand-in for the framework class javax.baja.history.BCapacity.
package javax.baja.history;

import javax.baja.sys.BSimple;

public final class BCapacity extends BSimple
{
  private final int maxRecords;
  private BCapacity(int maxRecords) { this.maxRecords = maxRecords; }
  public static BCapacity makeByRecordCount(int n) { return new BCapacity(n); }
  public int getMaxRecords() { return maxRecords; }
  public String toString() { return maxRecords + " records"; }
}
