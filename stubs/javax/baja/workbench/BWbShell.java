// Stand-in for the framework class javax.baja.workbench.BWbShell.
package javax.baja.workbench;

import javax.baja.naming.BOrd;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BIHyperlinkShell;
import javax.baja.ui.BWidgetShell;
import javax.baja.ui.HyperlinkInfo;
import javax.baja.workbench.view.BWbComponentView;

/** The Workbench window (host's part): shows the view registered for what it hyperlinks to. */
public class BWbShell extends BWidgetShell implements BIHyperlinkShell
{
  private BOrd activeOrd = BOrd.NULL;

  public BOrd getActiveOrd() { return activeOrd; }
  public BWbComponentView getActiveView() { return (BWbComponentView)get("view"); }

  public synchronized void hyperlink(HyperlinkInfo info)
  {
    BOrd ord = info.getOrd();
    BObject target = null;
    try { target = ord.resolve().get(); }
    catch (Exception e) { }
    Type viewType = target instanceof BComponent ? Sys.getViewType(target.getType()) : null;
    BWbComponentView old = getActiveView();
    if (old != null) { old.deactivated(); remove("view"); }
    activeOrd = ord;
    // An unresolvable ord or a target without a registered view only prints a line here; Workbench
    // shows an error for unresolvable ords.
    if (viewType == null) { System.out.println("shell at " + ord); return; }
    try
    {
      BWbComponentView view = (BWbComponentView)viewType.getTypeClass().getDeclaredConstructor().newInstance();
      add("view", view);
      view.loadValue(target);
      System.out.println(view.getClass().getSimpleName() + " opened on " + ord);
    }
    catch (ReflectiveOperationException e) { throw new IllegalStateException(e); }
  }
}
