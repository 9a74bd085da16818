// Stand-in for the framework class javax.baja.sys.BComponentEvent.
package javax.baja.sys;

public final class BComponentEvent
{
  /** 0 property changed, 1 added, 2 removed. */
  private final int id;
  BComponentEvent(int id) { this.id = id; }
  public int getId() { return id; }
}
