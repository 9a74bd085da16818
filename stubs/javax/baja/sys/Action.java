// Stand-in for the framework class javax.baja.sys.Action.
package javax.baja.sys;

public final class Action extends Slot
{
  Action() { super(null); }
}
