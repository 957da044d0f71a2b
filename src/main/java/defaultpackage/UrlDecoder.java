package defaultpackage;

import cn.hutool.core.util.URLUtil;

import java.net.URL;

/**
 * The path of a URL with its escapes decoded.
 */
public final class UrlDecoder {

    private UrlDecoder() {
    }

    public static String decode(URL url) {
        return URLUtil.getDecodedPath(url);
    }
}
