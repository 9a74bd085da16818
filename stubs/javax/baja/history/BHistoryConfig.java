// Stand-in for the framework class javax.baja.history.BHistoryConfig.
package javax.baja.history;

import javax.baja.naming.BOrd;
import javax.baja.naming.BOrdList;
import javax.baja.sys.BObject;
import javax.baja.timezone.BTimeZone;
import javax.baja.util.BTypeSpec;

public class BHistoryConfig extends BObject
{
  private final BHistoryId id;
  private final BTypeSpec recordType;
  private BOrdList source;
  private BOrd sourceHandle;
  private BTimeZone timeZone;
  private BCapacity capacity = BCapacity.makeByRecordCount(500);

  public BHistoryConfig(BHistoryId id, BTypeSpec recordType) { this.id = id; this.recordType = recordType; }
  public BHistoryId getId() { return id; }
  public BTypeSpec getRecordType() { return recordType; }
  public BOrdList getSource() { return source; }
  public void setSource(BOrdList v) { source = v; }
  public void setSourceHandle(BOrd v) { sourceHandle = v; }
  public void setTimeZone(BTimeZone v) { timeZone = v; }
  public BCapacity getCapacity() { return capacity; }
  public void setCapacity(BCapacity v) { capacity = v; }
}
