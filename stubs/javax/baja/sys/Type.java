// Stand-in for the framework class javax.baja.sys.Type.
package javax.baja.sys;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public final class Type
{
  private final Class<?> cls;
  private final String spec;
  final List<Property> properties = new ArrayList<>();

  /** Names and collects the frozen slots: the public static final Property and Action fields. */
  Type(Class<?> cls, String spec)
  {
    this.cls = cls;
    this.spec = spec;
    List<Class<?>> chain = new ArrayList<>();
    for (Class<?> c = cls; c != null; c = c.getSuperclass()) chain.add(0, c);
    for (Class<?> c : chain)
      for (Field f : c.getDeclaredFields())
      {
        int m = f.getModifiers();
        if (!Modifier.isPublic(m) || !Modifier.isStatic(m) || !Modifier.isFinal(m) || !Slot.class.isAssignableFrom(f.getType())) continue;
        try
        {
          Slot s = (Slot)f.get(null);
          if (s == null) continue;
          s.name = f.getName();
          if (s instanceof Property) properties.add((Property)s);
        }
        catch (IllegalAccessException e) { throw new BajaRuntimeException(e); }
      }
  }

  public boolean is(Type t) { return t.cls.isAssignableFrom(cls); }
  public Class<?> getTypeClass() { return cls; }
  public String toString() { return spec; }
}
