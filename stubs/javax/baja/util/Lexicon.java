// Stand-in for the framework class javax.baja.util.Lexicon.
package javax.baja.util;

import java.io.InputStream;
import java.util.Properties;

public class Lexicon
{
  private final Properties texts = new Properties();

  /** The module.lexicon (key=value lines) beside the class. */
  protected Lexicon(Class<?> cls)
  {
    try (InputStream in = cls.getClassLoader().getResourceAsStream("module.lexicon"))
    {
      if (in != null) texts.load(in);
    }
    catch (java.io.IOException e) { throw new javax.baja.sys.BajaRuntimeException(e); }
  }

  public static Lexicon make(Class<?> cls) { return new Lexicon(cls); }

  /** The text for the key, or null when the lexicon has none. */
  public String getText(String key) { return texts.getProperty(key); }
}
