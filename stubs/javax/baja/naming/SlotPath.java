// Stand-in for the framework class javax.baja.naming.SlotPath.
package javax.baja.naming;

public final class SlotPath
{
  /** Every character but ASCII letters, digits and _ becomes $ and two hex digits. */
  public static String escape(String s)
  {
    StringBuilder b = new StringBuilder();
    for (char c : s.toCharArray())
      if (c < 128 && (Character.isLetterOrDigit(c) || c == '_')) b.append(c);
      else b.append(String.format("$%02x", (int)c));
    return b.toString();
  }

  public static String unescape(String s)
  {
    StringBuilder b = new StringBuilder();
    for (int i = 0; i < s.length(); i++)
      if (s.charAt(i) == '$' && i + 2 < s.length()) { b.append((char)Integer.parseInt(s.substring(i + 1, i + 3), 16)); i += 2; }
      else b.append(s.charAt(i));
    return b.toString();
  }
}
