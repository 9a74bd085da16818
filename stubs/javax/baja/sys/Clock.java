// Stand-in for the framework class javax.baja.sys.Clock.
package javax.baja.sys;

import java.util.Timer;
import java.util.TimerTask;

public final class Clock
{
  private static final Timer timer = new Timer("Clock", true);
  public static BAbsTime time() { return BAbsTime.make(System.currentTimeMillis()); }
  public static long ticks() { return System.nanoTime() / 1000000L; }

  /** Invokes the action on the component every period, on a daemon timer thread, until cancelled. */
  public static Ticket schedulePeriodically(BComponent c, BRelTime period, Action action, BValue arg)
  {
    TimerTask task = new TimerTask()
    {
      public void run()
      {
        try { c.invoke(action, arg, null); }
        catch (RuntimeException e) { e.printStackTrace(); }
      }
    };
    timer.scheduleAtFixedRate(task, period.getMillis(), period.getMillis());
    return task::cancel;
  }

  public interface Ticket { void cancel(); }
}
