// Stand-in for the framework class javax.baja.sys.Property.
package javax.baja.sys;

public final class Property extends Slot
{
  final BValue def;
  Property(String name, BValue def) { super(name); this.def = def; }
  /** The type of the property's value. */
  public Type getType() { return def.getType(); }
}
