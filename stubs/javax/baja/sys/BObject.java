// Stand-in for the framework class javax.baja.sys.BObject.
package javax.baja.sys;

public abstract class BObject
{
  public Type getType() { return Sys.loadType(getClass()); }
  public String toString(Context cx) { return toString(); }
  public BIcon getIcon() { return null; }
}
