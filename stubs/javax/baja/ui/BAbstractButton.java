// Stand-in for the framework class javax.baja.ui.BAbstractButton.
package javax.baja.ui;

import javax.baja.gx.BFont;
import javax.baja.gx.BImage;
import javax.baja.gx.BInsets;
import javax.baja.sys.BajaRuntimeException;

public abstract class BAbstractButton extends BWidget
{
  private Command command;
  private String text;
  private BImage image;
  private BInsets padding;
  private BFont font;

  protected BAbstractButton(Command command) { setCommand(command, true, false); }
  public Command getCommand() { return command; }

  /** Takes the command and, with useLabel, re-reads the caption from it. */
  public void setCommand(Command command, boolean useLabel, boolean useIcon)
  {
    this.command = command;
    if (useLabel) text = command.getLabel();
  }
  public String getText() { return text; }
  public BImage getImage() { return image; }
  public void setImage(BImage image) { this.image = image; }
  public void setPadding(BInsets padding) { this.padding = padding; }
  public void setFont(BFont font) { this.font = font; }

  /** Host's part: a person presses the button. */
  public void press()
  {
    try { command.invoke(); }
    catch (Exception e) { throw new BajaRuntimeException(e); }
  }
}
