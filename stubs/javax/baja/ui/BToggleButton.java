// Stand-in for the framework class javax.baja.ui.BToggleButton.
package javax.baja.ui;

public class BToggleButton extends BAbstractButton
{
  public BToggleButton(ToggleCommand command) { super(command); }
}
