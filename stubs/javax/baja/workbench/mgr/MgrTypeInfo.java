// Stand-in for the framework class javax.baja.workbench.mgr.MgrTypeInfo.
package javax.baja.workbench.mgr;

import javax.baja.sys.Type;

public class MgrTypeInfo
{
  private final Type type;
  private MgrTypeInfo(Type type) { this.type = type; }
  public static MgrTypeInfo[] makeArray(Type... types)
  {
    MgrTypeInfo[] a = new MgrTypeInfo[types.length];
    for (int i = 0; i < a.length; i++) a[i] = new MgrTypeInfo(types[i]);
    return a;
  }
}
