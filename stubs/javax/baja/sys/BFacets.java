// Stand-in for the framework class javax.baja.sys.BFacets.
package javax.baja.sys;

import java.util.HashMap;
import java.util.Map;

public final class BFacets extends BSimple implements Context
{
  private final Map<String, BObject> map = new HashMap<>();
  public static BFacets makeEnum(BEnumRange range) { BFacets f = new BFacets(); f.map.put("range", range); return f; }
  public BObject getFacet(String name) { return map.get(name); }
}
