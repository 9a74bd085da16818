// Stand-in for the framework class javax.baja.sys.BValue.
package javax.baja.sys;

public abstract class BValue extends BObject {}
