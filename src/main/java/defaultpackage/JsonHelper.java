/*
 * Parses JSON text into an object of the given class through one shared Gson instance.
 */
package defaultpackage;

import com.google.gson.Gson;

/**
 * Reads JSON text into objects.
 */
public final class JsonHelper {

    private static final Gson GSON = new Gson();

    private JsonHelper() {
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}
