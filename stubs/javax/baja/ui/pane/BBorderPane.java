// Stand-in for the framework class javax.baja.ui.pane.BBorderPane.
package javax.baja.ui.pane;

import javax.baja.gx.BInsets;
import javax.baja.ui.BWidget;

public class BBorderPane extends BWidget
{
  private final BInsets insets;
  /**
   * The insets are only stored in this stub; the real pane lays its content out inside them.
   */
  public BBorderPane(BWidget content, BInsets insets) { this.insets = insets; add("content", content); }
}
