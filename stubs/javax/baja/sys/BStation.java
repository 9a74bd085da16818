// Stand-in for the framework class javax.baja.sys.BStation.
package javax.baja.sys;

import javax.baja.naming.BOrd;
import javax.baja.space.BComponentSpace;

public class BStation extends BComponent
{
  private final String stationName;
  public BStation(String stationName) { this.stationName = stationName; }
  public String getStationName() { return stationName; }

  /** Host's part: the station becomes the root of the space and its whole tree runs. */
  public void start()
  {
    space = new BComponentSpace(BOrd.make("station:"));
    Sys.station = this;
    super.start();
  }
}
