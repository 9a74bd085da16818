// Stand-in for the framework class javax.baja.sys.Sys.
package javax.baja.sys;

import java.net.URL;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import javax.baja.xml.XElem;
import javax.baja.xml.XParser;

public final class Sys
{
  private static final Map<Class<?>, Type> types = new HashMap<>();
  private static final Map<String, String> classBySpec = new HashMap<>();
  private static final Map<String, String> specByClass = new HashMap<>();
  private static final Map<String, String> viewBySpec = new HashMap<>();
  private static final Map<String, URL> modules = new HashMap<>();
  static BStation station;

  // the module registry: every META-INF/module.xml on the class path
  static
  {
    try
    {
      Enumeration<URL> e = Sys.class.getClassLoader().getResources("META-INF/module.xml");
      while (e.hasMoreElements())
      {
        URL url = e.nextElement();
        XElem root = XParser.make(url.openStream()).parse();
        String module = attr(root, "name");
        modules.put(module, new URL(url, ".."));
        for (XElem t : root.elems())
        {
          String spec = module + ":" + attr(t, "name");
          classBySpec.put(spec, attr(t, "class"));
          specByClass.put(attr(t, "class"), spec);
          if (attr(t, "viewOf") != null) viewBySpec.put(attr(t, "viewOf"), spec);
        }
      }
    }
    catch (Exception e) { throw new BajaRuntimeException(e); }
  }

  private static String attr(XElem e, String name)
  {
    for (int i = 0; i < e.attrSize(); i++) if (e.attrName(i).equals(name)) return e.attrValue(i);
    return null;
  }

  public static synchronized Type loadType(Class<?> cls)
  {
    Type t = types.get(cls);
    if (t != null) return t;
    String spec = specByClass.get(cls.getName());
    String pkg = cls.getPackageName();
    // Framework classes missing from every module.xml get the spec baja:<Name>. Niagara gives many
    // of them another module, such as history:HistoryService for BHistoryService.
    if (spec == null && (pkg.startsWith("javax.baja") || pkg.startsWith("com.tridium")))
      spec = "baja:" + cls.getSimpleName().replaceFirst("^B(?=[A-Z])", "");
    if (spec == null) throw new IllegalStateException("Type " + cls.getName() + " is not registered in META-INF/module.xml");
    t = new Type(cls, spec);
    types.put(cls, t);
    return t;
  }

  /** Finds a registered type by its module:Name. */
  public static Type getType(String spec)
  {
    String cls = classBySpec.get(spec);
    if (cls == null) throw new IllegalArgumentException("Unknown type " + spec);
    try { return loadType(Class.forName(cls)); }
    catch (ClassNotFoundException e) { throw new BajaRuntimeException(e); }
  }

  /** Host's part: the view registered for a type, or null. */
  public static Type getViewType(Type t) { String v = viewBySpec.get(t.toString()); return v == null ? null : getType(v); }

  /** Host's part: the folder or jar root of a registered module, or null. */
  public static URL getModuleRoot(String module) { return modules.get(module); }

  public static BStation getStation() { return station; }

  public static BComponent getService(Type type)
  {
    BComponent s = station == null ? null : find(station, type);
    if (s == null) throw new ServiceNotFoundException(type.toString());
    return s;
  }

  private static BComponent find(BComponent c, Type type)
  {
    if (c.isRunning() && c.getType().is(type)) return c;
    for (BComponent kid : c.getChildren(BComponent.class))
    {
      BComponent s = find(kid, type);
      if (s != null) return s;
    }
    return null;
  }

  public static String getLanguage() { return Locale.getDefault().getLanguage(); }
}
