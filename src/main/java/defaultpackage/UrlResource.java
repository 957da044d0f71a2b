/*
 * Wraps one URL together with a reusable URLConnection and the last stream opened from it. The
 * constructor opens a connection and applies the optional cache setting; openStream closes any
 * earlier stream and reconnects before reading. getLastModified asks the jar file or the local
 * file when the connection cannot answer, and close2 releases everything. Equality and hash code
 * use only the URL.
 */
package defaultpackage;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class UrlResource {

  public final URL url;

  /**
   * Replaced on every openStream after the first; close2 sets it to null.
   */
  public URLConnection connection;

  /**
   * Null keeps the connection's default cache behavior.
   */
  public Boolean useCaches;

  public InputStream inputStream;

  public long getLastModified() {
    // For jar URLs the time comes from the jar file, not the entry: a file jar is read from disk,
    // any other from a temporary connection to the jar URL.
    if (connection instanceof JarURLConnection) {
      JarURLConnection jarURLCon = (JarURLConnection) connection;
      URL jarURL = jarURLCon.getJarFileURL();
      if (jarURL.getProtocol().equals("file")) {
        return new File(jarURL.getFile()).lastModified();
      } else {
        URLConnection fileUrlCon = null;
        try {
          fileUrlCon = jarURL.openConnection();
          return fileUrlCon.getLastModified();
        } catch (IOException e) {
          // A failed connection gives -1.
          return -1L;
        } finally {
          // The temporary connection's stream is closed afterwards, and errors from that close are
          // ignored.
          if (fileUrlCon != null) {
            try {
              fileUrlCon.getInputStream().close();
            } catch (IOException e) {
              // ignored
            }
          }
        }
      }
    } else {
      long lastModified = connection.getLastModified();
      // Falls back to the file's own timestamp only for file URLs whose connection reported -1;
      // for other protocols the connection's value is returned as is.
      if (lastModified != -1L || !url.getProtocol().equals("file")) {
        return lastModified;
      } else {
        return new File(url.getFile()).lastModified();
      }
    }
  }

  public UrlResource(URL url, Boolean useCaches) throws IOException {
    this.url = url;
    // openConnection may throw IOException, and that error comes out of the constructor.
    this.connection = url.openConnection();
    this.useCaches = useCaches;
    if (useCaches != null) {
      connection.setUseCaches(useCaches);
    }
  }

  public Boolean getUseCaches() {
    return useCaches;
  }

  public InputStream openStream() throws IOException {
    // The first call reads from the constructor's connection; each later call closes the previous
    // stream and opens a new connection with the same cache setting.
    if (inputStream != null) {
      try {
        inputStream.close();
      } catch (IOException e) {
        // ignored
      }
      this.connection = url.openConnection();
      if (useCaches != null) {
        this.connection.setUseCaches(useCaches);
      }
    }
    inputStream = this.connection.getInputStream();
    return inputStream;
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof UrlResource) {
      // Connection state is ignored, so two resources for the same URL are equal whatever their
      // streams.
      return url.equals(((UrlResource) o).url);
    } else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    return url.hashCode();
  }

  @Override
  public String toString() {
    return this.url.toString();
  }

  /**
   * When no stream was ever opened, it opens one just to close it. Both fields are null
   * afterwards, so a second call does nothing.
   */
  public void close2() throws IOException {
    // An error from close still propagates, but the finally block clears both fields first.
    try {
      if (this.inputStream != null) {
        this.inputStream.close();
      } else if (this.connection != null) {
        URLConnection con = this.connection;
        con.getInputStream().close();
      }
    } finally {
      inputStream = null;
      connection = null;
    }
  }

  public void setUseCaches(boolean useCaches) {
    // Does nothing after close2, because connection is null then; the stored flag changes only
    // together with the connection.
    if (connection != null) {
      connection.setUseCaches(useCaches);
      this.useCaches = useCaches;
    }
  }
}
