// Stand-in for the framework class javax.baja.ui.list.BList.
package javax.baja.ui.list;

import java.util.ArrayList;
import java.util.List;
import javax.baja.ui.BWidget;

public class BList extends BWidget
{
  private final List<Object> items = new ArrayList<>();
  public void addItem(Object item) { items.add(item); }
  public int getItemCount() { return items.size(); }
  public Object getItem(int i) { return items.get(i); }
}
