package defaultpackage;

import java.io.InputStream;

/**
 * Digests a stream through a MAC engine.
 */
public final class CryptoStreams {

    private CryptoStreams() {
    }

    public static byte[] digest(MacEngine engine, InputStream data, int bufferLength) {
        return engine.digest(data, bufferLength);
    }
}
