// Stand-in for the framework class javax.baja.ui.HyperlinkInfo.
package javax.baja.ui;

import javax.baja.naming.BOrd;
import javax.baja.ui.event.BMouseEvent;

public class HyperlinkInfo
{
  private final BOrd ord;
  public HyperlinkInfo(BOrd ord, BMouseEvent event) { this.ord = ord; }
  public BOrd getOrd() { return ord; }
}
