// Stand-in for the framework class javax.baja.workbench.mgr.BAbstractManager.
package javax.baja.workbench.mgr;

import javax.baja.sys.BComponent;
import javax.baja.sys.BComponentEvent;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.workbench.view.BWbComponentView;

public abstract class BAbstractManager extends BWbComponentView
{
  private MgrModel model;
  private MgrController controller;

  protected abstract MgrModel makeModel();
  protected abstract MgrController makeController();
  public MgrModel getModel() { return model; }
  public MgrController getController() { return controller; }

  public void doLoadValue(BObject value, Context cx)
  {
    model = makeModel();
    model.load((BComponent)value);
    controller = makeController();
    controller.init();
  }

  /** Rows follow the component; the selection is cleared. */
  public void handleComponentEvent(BComponentEvent e)
  {
    model.load((BComponent)getCurrentValue());
    model.getTable().select();
  }
}
