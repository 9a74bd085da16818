// Stand-in for the framework class javax.baja.sys.BComplex.
package javax.baja.sys;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class BComplex extends BValue
{
  private LinkedHashMap<Property, BValue> slots;
  private BComplex parent;
  private Property propInParent;

  /**
   * In this stub the flags and facets passed to newProperty and newAction are dropped and the slot
   * keeps only its default value, whereas the framework's slots keep both flags and facets and
   * report them.
   */
  public static Property newProperty(int flags, BValue def, BFacets facets) { return new Property(null, def); }
  public static Property newProperty(int flags, String def, BFacets facets) { return newProperty(flags, BString.make(def), facets); }
  public static Property newProperty(int flags, boolean def, BFacets facets) { return newProperty(flags, BBoolean.make(def), facets); }
  public static Action newAction(int flags, BFacets facets) { return new Action(); }

  /** The slots in order, frozen ones first with their defaults (a complex default copied). */
  synchronized LinkedHashMap<Property, BValue> slots()
  {
    if (slots == null)
    {
      slots = new LinkedHashMap<>();
      for (Property p : getType().properties)
        put(p, p.def instanceof BComplex ? ((BComplex)p.def).newCopy() : p.def);
    }
    return slots;
  }

  void put(Property p, BValue v)
  {
    slots().put(p, v);
    if (v instanceof BComplex) { ((BComplex)v).parent = this; ((BComplex)v).propInParent = p; }
  }

  public BValue get(Property p) { return slots().get(p); }
  public BValue get(String name) { Property p = getProperty(name); return p == null ? null : get(p); }

  public Property getProperty(String name)
  {
    for (Property p : slots().keySet()) if (p.getName().equals(name)) return p;
    return null;
  }

  public void set(Property p, BValue v, Context cx)
  {
    put(p, v);
    changed(p, cx);
    if (this instanceof BComponent) ((BComponent)this).fire(0, p);
  }

  public String getString(Property p) { return get(p).toString(); }
  public void setString(Property p, String v, Context cx) { set(p, BString.make(v), cx); }
  public boolean getBoolean(Property p) { return ((BBoolean)get(p)).getBoolean(); }
  public void setBoolean(Property p, boolean v, Context cx) { set(p, BBoolean.make(v), cx); }

  public void changed(Property p, Context cx) {}

  public BComplex getParent() { return parent; }
  public String getName() { return propInParent == null ? null : propInParent.getName(); }
  /** The nearest component at or above this value. */
  public BComponent getParentComponent() { return parent == null ? null : parent.getParentComponent(); }

  void unparent() { parent = null; }

  BComplex newCopy()
  {
    try
    {
      BComplex c = getClass().getDeclaredConstructor().newInstance();
      for (Map.Entry<Property, BValue> e : slots().entrySet())
      {
        BValue v = e.getValue();
        c.put(e.getKey(), v instanceof BComplex ? ((BComplex)v).newCopy() : v);
      }
      return c;
    }
    catch (ReflectiveOperationException e) { throw new BajaRuntimeException(e); }
  }
}
