// Stand-in for the framework class javax.baja.ui.text.BTextEditor.
package javax.baja.ui.text;

import javax.baja.ui.BWidget;
import javax.baja.ui.event.BKeyEvent;

public class BTextEditor extends BWidget
{
  private TextModel model = new TextModel();
  private TextController controller;
  private TextRenderer renderer = new TextRenderer();
  int caret;

  public BTextEditor(String text, boolean multiLine)
  {
    setController(new TextController());
    setText(text);
  }

  public String getText() { return model.getText(); }
  /** Sets the text, with the caret at its end. */
  public void setText(String text) { edit(text, text.length()); }

  void edit(String text, int caret)
  {
    this.caret = caret;
    model.setText(text);
  }

  /** The new model takes over the text. */
  public void setModel(TextModel m)
  {
    m.text = model.text;
    model = m;
  }
  public TextController getController() { return controller; }
  public void setController(TextController c) { controller = c; c.editor = this; }
  public TextRenderer getRenderer() { return renderer; }
  public void setRenderer(TextRenderer r) { renderer = r; }
  public boolean isEditable() { return true; }

  /** Typed events (400) and pressed events (401) go to the controller. */
  public void fireKeyEvent(BKeyEvent e)
  {
    if (e.getId() == 400) controller.keyTyped(e);
    else if (e.getId() == 401) controller.keyPressed(e);
  }
}
