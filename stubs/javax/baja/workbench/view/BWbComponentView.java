// Stand-in for the framework class javax.baja.workbench.view.BWbComponentView.
package javax.baja.workbench.view;

import javax.baja.sys.BComponent;
import javax.baja.sys.BComponentEvent;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.ui.BWidget;

/**
 * enterBusy and exitBusy only count here; Workbench also shows the view as busy.
 */
public class BWbComponentView extends BWidget
{
  private BObject value;
  private int busy;

  /** Host's part: loads the value and subscribes to the component's events. */
  public void loadValue(BObject value)
  {
    this.value = value;
    doLoadValue(value, null);
    if (value instanceof BComponent) ((BComponent)value).subscribe(this::handleComponentEvent);
  }

  public void doLoadValue(BObject value, Context cx) {}
  public BObject getCurrentValue() { return value; }
  public void handleComponentEvent(BComponentEvent e) {}
  public void deactivated() {}
  public synchronized void enterBusy() { busy++; }
  public synchronized void exitBusy() { busy--; }
}
