/*
 * Adds query parameters to the given address: every top-level params entry except nulls and nested
 * objects, then, when asked, the device model, OS release and package name, each key and value
 * URL-encoded as UTF-8.
 */
package defaultpackage;

import android.content.Context;
import android.os.Build;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;

/**
 * Appends values to an address as its query: each of the params, and the device's model and
 * system where asked.
 */
public final class UrlBuilder {

    private UrlBuilder() {
    }

    public static String build(Context context, JSONObject params, StringBuilder url, boolean withDeviceInfo) {
        if (params != null) {
            Iterator<String> keys = params.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = params.opt(key);
                // opt gives JSONObject.NULL for a JSON null, so such an entry passes and is
                // written as the text null.
                if (value != null && !(value instanceof JSONObject)) {
                    append(url, key, String.valueOf(value));
                }
            }
        }
        if (withDeviceInfo) {
            append(url, "device_model", Build.MODEL);
            append(url, "os_version", Build.VERSION.RELEASE);
            append(url, "package", context.getPackageName());
        }
        return url.toString();
    }

    private static void append(StringBuilder url, String key, String value) {
        url.append(url.indexOf("?") < 0 ? '?' : '&');
        try {
            url.append(URLEncoder.encode(key, "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // Java always supports UTF-8, so this is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}
