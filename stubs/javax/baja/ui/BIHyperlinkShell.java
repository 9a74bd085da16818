// Stand-in for the framework class javax.baja.ui.BIHyperlinkShell.
package javax.baja.ui;

public interface BIHyperlinkShell
{
  void hyperlink(HyperlinkInfo info);
}
