// Stand-in for the framework class javax.baja.space.BComponentSpace.
package javax.baja.space;

import javax.baja.naming.BOrd;
import javax.baja.sys.BObject;

public class BComponentSpace extends BObject
{
  private final BOrd ordInSession;
  public BComponentSpace(BOrd ordInSession) { this.ordInSession = ordInSession; }
  public BOrd getOrdInSession() { return ordInSession; }
}
