// Stand-in for the framework class javax.baja.ui.BButton.
package javax.baja.ui;

public class BButton extends BAbstractButton
{
  public BButton(Command command) { super(command); }
}
