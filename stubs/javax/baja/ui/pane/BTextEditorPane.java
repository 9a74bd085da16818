// Stand-in for the framework class javax.baja.ui.pane.BTextEditorPane.
package javax.baja.ui.pane;

import javax.baja.ui.BWidget;
import javax.baja.ui.text.BTextEditor;

public class BTextEditorPane extends BWidget
{
  private final int rows, columns;
  /**
   * In this stub rows and columns are only stored, while the real pane sizes its view to fit that
   * many rows and columns of text.
   */
  public BTextEditorPane(BTextEditor editor, int rows, int columns) { this.rows = rows; this.columns = columns; add("editor", editor); }
}
