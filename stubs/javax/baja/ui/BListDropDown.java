// Stand-in for the framework class javax.baja.ui.BListDropDown.
package javax.baja.ui;

import javax.baja.ui.event.WidgetSubscriber;
import javax.baja.ui.list.BList;

public class BListDropDown extends BWidget
{
  private final BList list = new BList();
  private int selected = -1;
  public BList getList() { return list; }
  public int getSelectedIndex() { return selected; }
  public Object getSelectedItem() { return selected < 0 ? null : list.getItem(selected); }

  /** Host's part: a person chooses an item; subscribers are told. */
  public void setSelectedIndex(int i)
  {
    selected = i;
    WidgetSubscriber.fireModified(this);
  }
}
