// Stand-in for the framework class javax.baja.history.db.BHistoryDatabase.
package javax.baja.history.db;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.baja.history.BHistoryConfig;
import javax.baja.history.BHistoryId;
import javax.baja.history.BHistoryRecord;
import javax.baja.history.BIHistory;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;

/** The histories, kept in memory: each record stored encoded. */
public class BHistoryDatabase extends BObject
{
  private final Map<BHistoryId, History> histories = new HashMap<>();

  public synchronized boolean exists(BHistoryId id) { return histories.containsKey(id); }

  public synchronized void createHistory(BHistoryConfig config)
  {
    if (exists(config.getId())) throw new IllegalStateException("History exists: " + config.getId());
    histories.put(config.getId(), new History(config));
  }

  public synchronized BIHistory getHistory(BHistoryId id)
  {
    History h = histories.get(id);
    if (h == null) throw new IllegalArgumentException("No history " + id);
    return h;
  }

  /** Takes the new config; records past its capacity are dropped, the oldest first. */
  public synchronized void reconfigureHistory(BHistoryConfig config)
  {
    History h = (History)getHistory(config.getId());
    h.config = config;
    h.trim();
  }

  private static final class History implements BIHistory
  {
    BHistoryConfig config;
    private final List<byte[]> records = new ArrayList<>();
    private final List<BAbsTime> times = new ArrayList<>();
    History(BHistoryConfig config) { this.config = config; }

    public BHistoryConfig getConfig() { return config; }

    public synchronized void append(BHistoryRecord r) throws Exception
    {
      records.add(encode(r));
      times.add(r.getTimestamp());
      trim();
    }

    public synchronized void update(BHistoryRecord r, Context cx) throws Exception
    {
      int i = times.indexOf(r.getTimestamp());
      if (i < 0) throw new IllegalArgumentException("No record at " + r.getTimestamp().encodeToString());
      records.set(i, encode(r));
    }

    public synchronized BAbsTime getLastTimestamp() { return times.isEmpty() ? BAbsTime.NULL : times.get(times.size() - 1); }

    public synchronized List<BHistoryRecord> getRecords() throws Exception
    {
      List<BHistoryRecord> out = new ArrayList<>();
      for (byte[] b : records)
      {
        BHistoryRecord r = (BHistoryRecord)Sys.getType(config.getRecordType().toString()).getTypeClass().getDeclaredConstructor().newInstance();
        r.read(new DataInputStream(new ByteArrayInputStream(b)));
        out.add(r);
      }
      return out;
    }

    synchronized void trim()
    {
      // Always rolls over, dropping the oldest records. In Niagara, the history config also
      // carries a full policy that can instead stop collecting once capacity is reached.
      while (records.size() > config.getCapacity().getMaxRecords()) { records.remove(0); times.remove(0); }
    }

    private static byte[] encode(BHistoryRecord r) throws Exception
    {
      ByteArrayOutputStream b = new ByteArrayOutputStream();
      r.write(new DataOutputStream(b));
      return b.toByteArray();
    }
  }
}
