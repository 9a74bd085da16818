// Stand-in for the framework class javax.baja.ui.util.UiLexicon.
package javax.baja.ui.util;

import javax.baja.util.Lexicon;

public class UiLexicon extends Lexicon
{
  public UiLexicon(Class<?> cls) { super(cls); }
}
