// Stand-in for the framework class javax.baja.ui.BWidgetShell.
package javax.baja.ui;

import com.tridium.ui.awt.AwtShellManager;

public class BWidgetShell extends BWidget
{
  final AwtShellManager manager = new AwtShellManager();
}
