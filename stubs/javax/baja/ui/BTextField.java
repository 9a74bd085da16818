// Stand-in for the framework class javax.baja.ui.BTextField.
package javax.baja.ui;

import javax.baja.ui.text.BTextEditor;

public class BTextField extends BTextEditor
{
  private final int visibleColumns;
  public BTextField() { this(""); }
  public BTextField(String text) { this(text, 20); }
  public BTextField(String text, int visibleColumns) { super(text, false); this.visibleColumns = visibleColumns; }
  public int getVisibleColumns() { return visibleColumns; }
}
