// Stand-in for the framework class javax.baja.xml.XException.
package javax.baja.xml;

public class XException extends RuntimeException
{
  public XException(String msg, XElem elem) { super(msg); }
}
