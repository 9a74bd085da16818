// Stand-in for the framework class javax.baja.ui.wizard.WizardModel.
package javax.baja.ui.wizard;

import javax.baja.gx.Size;
import javax.baja.ui.BWidget;

public abstract class WizardModel
{
  BWizard wizard;
  public BWizard getWizard() { return wizard; }
  public abstract void init();
  public abstract void back();
  public abstract void next();
  public abstract boolean cancel();
  public abstract boolean finish();
  public abstract Size getPreferredSizeOfSteps();

  /** Shows the page in the wizard. */
  public void update(BWidget page, int step) { wizard.setContent(page); }
}
