// Stand-in for the framework class javax.baja.history.BHistoryRecord.
package javax.baja.history;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BComplex;
import javax.baja.sys.Property;

public abstract class BHistoryRecord extends BComplex
{
  public static final Property timestamp = newProperty(0, BAbsTime.NULL, null);
  public BAbsTime getTimestamp() { return (BAbsTime)get(timestamp); }
  public void setTimestamp(BAbsTime v) { set(timestamp, v, null); }

  /** Host's part: the timestamp, then the record's own fields. */
  public final void write(DataOutput out) throws IOException { getTimestamp().encode(out); doWrite(out); }
  public final void read(DataInput in) throws IOException { setTimestamp((BAbsTime)BAbsTime.DEFAULT.decode(in)); doRead(in); }

  protected abstract void doWrite(DataOutput out) throws IOException;
  protected abstract void doRead(DataInput in) throws IOException;
}
