// Stand-in for the framework class javax.baja.ui.text.TextRenderer.
package javax.baja.ui.text;

public class TextRenderer {}
