// Stand-in for the framework class javax.baja.ui.BFrame.
package javax.baja.ui;

public class BFrame extends BWindow {}
