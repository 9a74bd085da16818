// Stand-in for the framework class javax.baja.sys.BSimple.
package javax.baja.sys;

public abstract class BSimple extends BValue {}
