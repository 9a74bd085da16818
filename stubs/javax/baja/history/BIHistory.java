// Stand-in for the framework class javax.baja.history.BIHistory.
package javax.baja.history;

import java.util.List;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.Context;

public interface BIHistory
{
  BHistoryConfig getConfig();
  void append(BHistoryRecord record) throws Exception;
  /** Replaces the record with the same timestamp; throws when there is none. */
  void update(BHistoryRecord record, Context cx) throws Exception;
  /** The newest timestamp, BAbsTime.NULL when empty. */
  BAbsTime getLastTimestamp();
  /** Host's part: the records, decoded through the config's record type. */
  List<BHistoryRecord> getRecords() throws Exception;
}
