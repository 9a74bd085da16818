// Stand-in for the framework class javax.baja.naming.OrdTarget.
package javax.baja.naming;

import javax.baja.sys.BObject;

public final class OrdTarget
{
  private final BObject target;
  OrdTarget(BObject target) { this.target = target; }
  public BObject get() { return target; }
}
