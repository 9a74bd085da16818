// Stand-in for the framework class javax.baja.ui.event.BKeyEvent.
package javax.baja.ui.event;

import javax.baja.ui.BWidget;

public class BKeyEvent extends BWidgetEvent
{
  private final int modifiers, keyCode;
  private final char keyChar;

  /** id 400 typed, 401 pressed; modifiers 1 is shift. */
  public BKeyEvent(int id, BWidget source, int modifiers, int keyCode, char keyChar)
  {
    super(id, source);
    this.modifiers = modifiers;
    this.keyCode = keyCode;
    this.keyChar = keyChar;
  }
  public int getModifiers() { return modifiers; }
  public int getKeyCode() { return keyCode; }
  public char getKeyChar() { return keyChar; }
}
