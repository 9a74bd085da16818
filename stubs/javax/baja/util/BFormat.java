// Stand-in for the framework class javax.baja.util.BFormat.
package javax.baja.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.baja.sys.BComplex;
import javax.baja.sys.BSimple;

public final class BFormat extends BSimple
{
  private static final Pattern FIELD = Pattern.compile("%([^%]*)%");
  private final String pattern;
  private BFormat(String pattern) { this.pattern = pattern; }
  public static BFormat make(String pattern) { return new BFormat(pattern); }
  public String toString() { return pattern; }

  /** Each %a.b% is walked from obj: name is the slot name, parent the parent, others property values. */
  public String format(Object obj)
  {
    Matcher m = FIELD.matcher(pattern);
    StringBuffer b = new StringBuffer();
    while (m.find())
    {
      Object cur = obj;
      for (String seg : m.group(1).split("\\."))
      {
        BComplex c = (BComplex)cur;
        cur = seg.equals("name") ? c.getName() : seg.equals("parent") ? c.getParent() : c.get(seg);
      }
      m.appendReplacement(b, Matcher.quoteReplacement(String.valueOf(cur)));
    }
    m.appendTail(b);
    return b.toString();
  }
}
