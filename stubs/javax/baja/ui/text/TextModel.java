// Stand-in for the framework class javax.baja.ui.text.TextModel.
package javax.baja.ui.text;

/** Holds the text; every change calls textModified. */
public class TextModel
{
  String text = "";
  public String getText() { return text; }
  public void setText(String text)
  {
    this.text = text;
    textModified();
  }
  protected void textModified() {}
}
