// Stand-in for the framework class javax.baja.history.BHistoryService.
package javax.baja.history;

import javax.baja.history.db.BHistoryDatabase;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BHistoryService extends BComponent
{
  public static final Type TYPE = Sys.loadType(BHistoryService.class);
  private final BHistoryDatabase database = new BHistoryDatabase();
  public BHistoryDatabase getDatabase() { return database; }
}
