// Stand-in for the framework class javax.baja.naming.BOrd.
package javax.baja.naming;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.URL;
import javax.baja.file.BIFile;
import javax.baja.sys.BComplex;
import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.BStation;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;

public final class BOrd extends BSimple
{
  public static final BOrd NULL = new BOrd("null");
  private final String s;
  private BOrd(String s) { this.s = s; }
  public static BOrd make(String s) { return new BOrd(s); }
  public static BOrd make(BOrd base, BOrd ord) { return new BOrd(base.s + "|" + ord.s); }
  public String toString(Context cx) { return s; }
  public String toString() { return s; }
  public boolean equals(Object o) { return o instanceof BOrd && ((BOrd)o).s.equals(s); }
  public int hashCode() { return s.hashCode(); }

  /** module://, file:! and a station component's nav ord. */
  public OrdTarget resolve() throws Exception
  {
    // Only these three forms resolve here, and a nav ord resolves only after a station has
    // started. A bare slot: ord, an h: handle ord such as getHandleOrd makes, or any other scheme
    // Niagara resolves throws IllegalArgumentException in this stub.
    if (s.startsWith("module://"))
    {
      String path = s.substring(9);
      int slash = path.indexOf('/');
      URL root = slash < 0 ? null : Sys.getModuleRoot(path.substring(0, slash));
      if (root == null) throw new FileNotFoundException("Unknown module in " + s);
      URL url = new URL(root, path.substring(slash + 1));
      url.openStream().close();
      return new OrdTarget(new UrlFile(url));
    }
    if (s.startsWith("file:!"))
    {
      File f = new File(System.getProperty("baja.home", "."), s.substring(6));
      return new OrdTarget(new UrlFile(f.toURI().toURL()));
    }
    BStation station = Sys.getStation();
    String prefix = station == null ? null : station.getNavOrd().toString();
    BComplex c = station;
    if (prefix == null || !s.startsWith(prefix)) throw new IllegalArgumentException("Cannot resolve " + s);
    for (String name : s.substring(prefix.length()).split("/"))
      if (!name.isEmpty() && (c = (BComplex)c.get(name)) == null) throw new IllegalArgumentException("Cannot resolve " + s);
    return new OrdTarget(c);
  }

  private static final class UrlFile extends BObject implements BIFile
  {
    private final URL url;
    UrlFile(URL url) { this.url = url; }
    public InputStream getInputStream() throws Exception { return url.openStream(); }
  }
}
