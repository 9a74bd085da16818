// Stand-in for the framework class javax.baja.ui.BWindow.
package javax.baja.ui;

import com.tridium.ui.UiEnv;

public class BWindow extends BWidget
{
  private String title = "";
  private BLayout bounds;
  private boolean open;

  public String getTitle() { return title; }
  public void setTitle(String title) { this.title = title; }
  public BWidget getContent() { return (BWidget)get("content"); }
  public void setContent(BWidget content)
  {
    if (getProperty("content") != null) remove("content");
    add("content", content);
  }
  public BLayout getScreenBounds() { return bounds; }
  public void setScreenBounds(double x, double y, double w, double h) { bounds = BLayout.makeAbs(x, y, w, h); }

  /** Prints a line and joins the open windows, where what a person does on opening is run. */
  public void open()
  {
    open = true;
    System.out.println("opened " + getClass().getSimpleName() + " '" + title + "'");
    UiEnv.get().opened(this);
  }

  public synchronized void close() { open = false; notifyAll(); }

  /** Waits until the window is closed, from any thread. */
  protected synchronized void waitClosed()
  {
    try { while (open) wait(); }
    catch (InterruptedException e) { Thread.currentThread().interrupt(); }
  }
}
