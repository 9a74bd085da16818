// Stand-in for the framework class javax.baja.sys.BajaRuntimeException.
package javax.baja.sys;

public class BajaRuntimeException extends RuntimeException
{
  public BajaRuntimeException(Throwable cause) { super(cause); }
  public BajaRuntimeException(String msg) { super(msg); }
}
