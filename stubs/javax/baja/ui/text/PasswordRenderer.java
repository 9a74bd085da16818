// Stand-in for the framework class javax.baja.ui.text.PasswordRenderer.
package javax.baja.ui.text;

public class PasswordRenderer extends TextRenderer {}
