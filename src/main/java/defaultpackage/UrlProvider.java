package defaultpackage;

import org.json.JSONObject;

/**
 * The addresses a batch of events is sent to: each of the engine's send addresses with the
 * header's values as query parameters.
 */
public final class UrlProvider {

    private UrlProvider() {
    }

    public static String[] getSendUrls(Engine engine, JSONObject header, boolean withDeviceInfo) {
        String[] base = engine.config.sendUrls;
        String[] urls = new String[base.length];
        for (int i = 0; i < base.length; i++) {
            urls[i] = UrlBuilder.build(engine.context, header, new StringBuilder(base[i]), withDeviceInfo);
        }
        return urls;
    }
}
