package defaultpackage;

import java.io.InputStream;

/**
 * A MAC algorithm: hutool's MacEngine, with the digest of a stream under digestStream().
 */
public interface MacEngine extends cn.hutool.crypto.digest.mac.MacEngine {

    byte[] digestStream(InputStream data, int bufferLength);
}
