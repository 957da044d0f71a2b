package defaultpackage;

import com.google.gson.Gson;

import java.lang.reflect.Type;

import okhttp3.RequestBody;

/**
 * Turns requests into JSON bodies (through JsonRequestBodyConverter, which adds the common
 * parameters and the signature) and JSON answers into the calls' types, with Gson.
 */
public final class JsonConverterFactory {

    private final Gson gson;

    private JsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static JsonConverterFactory create() {
        return new JsonConverterFactory(new Gson());
    }

    public <T> RequestBody toBody(T value) {
        return new JsonRequestBodyConverter<T>(gson, null).convert(value);
    }

    public <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }
}
