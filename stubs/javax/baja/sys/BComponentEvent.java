// Stand-in for the framework class javax.baja.sys.BComponentEvent.
package javax.baja.sys;

public final class BComponentEvent
{
  /** 0 property changed, 1 added, 2 removed. */
  private final int id;
  private final BComponent source;
  private final Property slot;
  BComponentEvent(int id, BComponent source, Property slot) { this.id = id; this.source = source; this.slot = slot; }
  public int getId() { return id; }
  public BComponent getSourceComponent() { return source; }
  public Property getSlot() { return slot; }
}
