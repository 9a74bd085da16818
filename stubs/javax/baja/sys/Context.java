// Stand-in for the framework class javax.baja.sys.Context.
package javax.baja.sys;

public interface Context {}
