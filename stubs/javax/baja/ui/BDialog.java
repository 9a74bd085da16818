// Stand-in for the framework class javax.baja.ui.BDialog.
package javax.baja.ui;

public class BDialog extends BWindow
{
  /** Opens and waits until the dialog is closed. */
  public void open()
  {
    super.open();
    waitClosed();
  }

  /** A message box: announced, then returns at once. */
  public static void error(BWidget owner, String title, Object message)
  {
    BDialog box = new BDialog();
    box.setTitle(title);
    box.setContent(new BLabel(String.valueOf(message)));
    box.announce();
  }

  private void announce() { super.open(); }
}
