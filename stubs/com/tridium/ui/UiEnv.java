// Stand-in for the framework class com.tridium.ui.UiEnv.
package com.tridium.ui;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import javax.baja.ui.BWindow;

public class UiEnv
{
  private static final UiEnv env = new UiEnv();
  private final List<BWindow> windows = new CopyOnWriteArrayList<>();
  private volatile Consumer<BWindow> person;

  public static UiEnv get() { return env; }

  /** The system property baja.keyboard=false reports no hardware keyboard. */
  public boolean hasKeyboard() { return !"false".equals(System.getProperty("baja.keyboard")); }

  /** Host's part: what a person does when a window opens, called with it before any wait. */
  public void setPerson(Consumer<BWindow> person) { this.person = person; }
  public List<BWindow> getWindows() { return windows; }

  public void opened(BWindow w)
  {
    windows.add(w);
    Consumer<BWindow> p = person;
    if (p != null) p.accept(w);
  }
}
