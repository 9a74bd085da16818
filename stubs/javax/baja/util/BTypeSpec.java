// Stand-in for the framework class javax.baja.util.BTypeSpec.
package javax.baja.util;

import javax.baja.sys.BSimple;

public final class BTypeSpec extends BSimple
{
  private final String spec;
  private BTypeSpec(String spec) { this.spec = spec; }
  public static BTypeSpec make(String module, String name) { return new BTypeSpec(module + ":" + name); }
  public String toString() { return spec; }
}
