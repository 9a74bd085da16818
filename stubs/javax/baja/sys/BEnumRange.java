// Stand-in for the framework class javax.baja.sys.BEnumRange.
package javax.baja.sys;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.baja.util.Lexicon;

public final class BEnumRange extends BSimple
{
  private static final Map<Type, BEnumRange> ranges = new HashMap<>();
  private final Type type;
  private final Map<String, BFrozenEnum> byTag = new LinkedHashMap<>();

  private BEnumRange(Type type)
  {
    this.type = type;
    try
    {
      for (Field f : type.getTypeClass().getDeclaredFields())
        if (Modifier.isStatic(f.getModifiers()) && f.getType() == type.getTypeClass())
          byTag.put(f.getName(), (BFrozenEnum)f.get(null));
    }
    catch (IllegalAccessException e) { throw new BajaRuntimeException(e); }
  }

  /** The range of a frozen enum type: its public static final constants. */
  public static synchronized BEnumRange make(Type type) { return ranges.computeIfAbsent(type, BEnumRange::new); }

  public BFrozenEnum get(int ordinal, boolean unused)
  {
    for (BFrozenEnum e : byTag.values()) if (e.getOrdinal() == ordinal) return e;
    throw new IllegalArgumentException("No ordinal " + ordinal + " in " + type);
  }

  public BFrozenEnum get(String tag)
  {
    BFrozenEnum e = byTag.get(tag);
    if (e == null) throw new IllegalArgumentException("No tag " + tag + " in " + type);
    return e;
  }

  String getTag(BFrozenEnum e)
  {
    for (Map.Entry<String, BFrozenEnum> x : byTag.entrySet()) if (x.getValue() == e) return x.getKey();
    return null;
  }

  public int[] getOrdinals() { return byTag.values().stream().mapToInt(BFrozenEnum::getOrdinal).toArray(); }

  /** The lexicon's text for the tag, else the tag in friendly form. */
  public String getDisplayTag(int ordinal, Context cx)
  {
    String tag = get(ordinal, false).getTag();
    String text = Lexicon.make(type.getTypeClass()).getText(tag);
    if (text != null) return text;
    String s = tag.replaceAll("([A-Z])", " $1");
    return Character.toUpperCase(s.charAt(0)) + s.substring(1);
  }
}
