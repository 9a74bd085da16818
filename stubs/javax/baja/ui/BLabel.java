// Stand-in for the framework class javax.baja.ui.BLabel.
package javax.baja.ui;

import javax.baja.ui.enums.BHalign;

public class BLabel extends BWidget
{
  private final String text;
  private final BHalign halign;
  public BLabel(String text) { this(text, BHalign.center); }
  public BLabel(String text, BHalign halign) { this.text = text; this.halign = halign; }
  public String getText() { return text; }
  public BHalign getHalign() { return halign; }
}
