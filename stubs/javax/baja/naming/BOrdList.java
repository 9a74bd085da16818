// Stand-in for the framework class javax.baja.naming.BOrdList.
package javax.baja.naming;

import javax.baja.sys.BSimple;

public final class BOrdList extends BSimple
{
  private final BOrd[] ords;
  private BOrdList(BOrd[] ords) { this.ords = ords; }
  public static BOrdList make(BOrd ord) { return new BOrdList(new BOrd[] { ord }); }
  public String toString() { return String.join("\n", java.util.Arrays.stream(ords).map(String::valueOf).toArray(String[]::new)); }
}
