// Stand-in for the framework class javax.baja.ui.event.BMouseEvent.
package javax.baja.ui.event;

public class BMouseEvent extends BWidgetEvent
{
  public BMouseEvent() { super(0, null); }
}
