// Stand-in for the framework class javax.baja.ui.text.TextController.
package javax.baja.ui.text;

import javax.baja.ui.event.BKeyEvent;
import javax.baja.ui.event.BMouseEvent;

public class TextController
{
  BTextEditor editor;
  public BTextEditor getEditor() { return editor; }
  public void mouseReleased(BMouseEvent e) {}

  /** Inserts the typed character at the caret. */
  public void keyTyped(BKeyEvent e)
  {
    String t = editor.getText();
    editor.edit(t.substring(0, editor.caret) + e.getKeyChar() + t.substring(editor.caret), editor.caret + 1);
  }

  /** Backspace deletes before the caret; left and right move it. */
  public void keyPressed(BKeyEvent e)
  {
    String t = editor.getText();
    int c = editor.caret;
    if (e.getKeyCode() == 8 && c > 0) editor.edit(t.substring(0, c - 1) + t.substring(c), c - 1);
    else if (e.getKeyCode() == 37 && c > 0) editor.caret--;
    else if (e.getKeyCode() == 39 && c < t.length()) editor.caret++;
  }
}
