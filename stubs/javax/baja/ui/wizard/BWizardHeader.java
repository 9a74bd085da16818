// Stand-in for the framework class javax.baja.ui.wizard.BWizardHeader.
package javax.baja.ui.wizard;

import javax.baja.gx.BImage;
import javax.baja.ui.BWidget;

public class BWizardHeader extends BWidget
{
  private final BImage image;
  private final String title, description;
  public BWizardHeader(BImage image, String title, String description) { this.image = image; this.title = title; this.description = description; }
  public BImage getImage() { return image; }
  public String getTitle() { return title; }
  public String getDescription() { return description; }
}
