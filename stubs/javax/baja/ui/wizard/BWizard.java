// Stand-in for the framework class javax.baja.ui.wizard.BWizard.
package javax.baja.ui.wizard;

import javax.baja.ui.BDialog;
import javax.baja.ui.BWidget;

public class BWizard extends BDialog
{
  private final BWidget owner;
  private final WizardModel model;
  private boolean backVisible = true, nextVisible = true, finishEnabled;

  private BWizard(BWidget owner, WizardModel model) { this.owner = owner; this.model = model; }

  /** The model gets the wizard, then init; the wizard then waits until it is closed. */
  public static void open(BWidget owner, WizardModel model)
  {
    BWizard w = new BWizard(owner, model);
    model.wizard = w;
    model.init();
    w.open();
  }

  public BWidget getOwner() { return owner; }
  public void setBackVisible(boolean b) { backVisible = b; }
  public void setNextVisible(boolean b) { nextVisible = b; }
  public boolean isFinishEnabled() { return finishEnabled; }
  public void setFinishEnabled(boolean b) { finishEnabled = b; }

  /** Host's part: a person presses Finish; only when it is enabled. */
  public void pressFinish() { if (finishEnabled && model.finish()) close(); }

  /** Host's part: a person presses Cancel. */
  public void pressCancel() { if (model.cancel()) close(); }
}
