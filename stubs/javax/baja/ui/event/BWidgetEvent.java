// Stand-in for the framework class javax.baja.ui.event.BWidgetEvent.
package javax.baja.ui.event;

import javax.baja.ui.BWidget;

public class BWidgetEvent
{
  private final int id;
  public BWidgetEvent(int id, BWidget widget) { this.id = id; }
  public int getId() { return id; }
}
