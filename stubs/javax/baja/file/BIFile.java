// Stand-in for the framework class javax.baja.file.BIFile.
package javax.baja.file;

import java.io.InputStream;

public interface BIFile
{
  InputStream getInputStream() throws Exception;
}
