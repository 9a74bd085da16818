// Stand-in for the framework class javax.baja.xml.XParser.
package javax.baja.xml;

import java.io.InputStream;
import javax.xml.parsers.DocumentBuilderFactory;

public final class XParser
{
  private final InputStream in;
  private XParser(InputStream in) { this.in = in; }
  public static XParser make(InputStream in) { return new XParser(in); }

  /** The root element, parsed with the JDK's DOM parser. */
  public XElem parse() throws Exception
  {
    try (InputStream s = in) { return new XElem(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(s).getDocumentElement()); }
  }
}
