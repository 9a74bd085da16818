// Stand-in for the framework class javax.baja.sys.Slot.
package javax.baja.sys;

public abstract class Slot
{
  String name;
  Slot(String name) { this.name = name; }
  public String getName() { return name; }
}
