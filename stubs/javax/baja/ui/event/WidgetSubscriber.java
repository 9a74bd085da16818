// Stand-in for the framework class javax.baja.ui.event.WidgetSubscriber.
package javax.baja.ui.event;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.baja.ui.BWidget;

public class WidgetSubscriber
{
  private static final Map<BWidget, List<WidgetSubscriber>> subscribers = new WeakHashMap<>();

  public void subscribe(BWidget w)
  {
    synchronized (subscribers) { subscribers.computeIfAbsent(w, k -> new CopyOnWriteArrayList<>()).add(this); }
  }

  public void modified(BWidgetEvent event) {}

  /** Host's part: a widget tells its subscribers that it was modified. */
  public static void fireModified(BWidget w)
  {
    List<WidgetSubscriber> list;
    synchronized (subscribers) { list = subscribers.get(w); }
    if (list != null) for (WidgetSubscriber s : list) s.modified(new BWidgetEvent(0, w));
  }
}
