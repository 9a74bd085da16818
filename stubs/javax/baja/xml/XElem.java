// Stand-in for the framework class javax.baja.xml.XElem.
package javax.baja.xml;

import java.util.ArrayList;
import java.util.List;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class XElem
{
  private final Element e;
  XElem(Element e) { this.e = e; }
  public String name() { return e.getTagName(); }
  public int attrSize() { return e.getAttributes().getLength(); }
  public String attrName(int i) { return e.getAttributes().item(i).getNodeName(); }
  public String attrValue(int i) { return e.getAttributes().item(i).getNodeValue(); }

  /** The child elements. */
  public XElem[] elems()
  {
    List<XElem> kids = new ArrayList<>();
    for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
      if (n instanceof Element) kids.add(new XElem((Element)n));
    return kids.toArray(new XElem[0]);
  }
}
