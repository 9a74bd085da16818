// The host's part for a try: a station with a history service and the guest book Lobby, started,
// and a Workbench shell hyperlinked to Lobby's visitors.
package demo;

import com.valdalia.vykonProGuestBook.BGuestBook;

import javax.baja.history.BHistoryService;
import javax.baja.sys.BStation;
import javax.baja.ui.HyperlinkInfo;
import javax.baja.ui.event.BMouseEvent;
import javax.baja.workbench.BWbShell;

public final class GuestBookDemo
{
  public final BStation station;
  public final BGuestBook lobby;
  public final BWbShell shell = new BWbShell();

  private GuestBookDemo(String stationName)
  {
    station = new BStation(stationName);
    station.add("HistoryService", new BHistoryService());
    lobby = (BGuestBook)station.get(station.add("Lobby", new BGuestBook()));
  }

  /** Starts the station and opens the shell on Lobby's visitors. */
  public static GuestBookDemo setup(String stationName)
  {
    GuestBookDemo demo = new GuestBookDemo(stationName);
    demo.station.start();
    demo.shell.hyperlink(new HyperlinkInfo(demo.lobby.getVisitors().getNavOrd(), new BMouseEvent()));
    return demo;
  }

  public static void main(String[] args)
  {
    setup(args.length > 0 ? args[0] : "demo");
  }
}
