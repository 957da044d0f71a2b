/*
 * Wraps one SharedPreferences file, chosen by name, with typed getters and setters. Each call
 * looks the file up again through the app context, so an instance holds only the name, and
 * instances of the same name share the same data. Writes go through apply(), which changes the
 * in-memory values at once and saves to disk in the background.
 */
package defaultpackage;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

/**
 * The app's key-value store, kept in SharedPreferences so that it survives a restart.
 * getInstance() is the app's own file; PreferenceHelper reaches the same one, and AdPreferences
 * hands out the ad files through of(name).
 */
public final class PrefsManager {

    private final String name;

    private PrefsManager(String name) {
        this.name = name;
    }

    public static PrefsManager getInstance() {
        return of("app_prefs");
    }

    /**
     * The store kept in the file of this name.
     */
    public static PrefsManager of(String name) {
        // Makes a new wrapper on each call; nothing is cached, since the data lives in the
        // preferences file.
        return new PrefsManager(name);
    }

    private SharedPreferences preferences() {
        // Looked up on every call rather than stored, so the app context is needed only when a
        // value is read or written.
        return AppContext.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences().getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defValue) {
        return preferences().getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        preferences().edit().putInt(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return preferences().getLong(key, defValue);
    }

    public long readLong(String key, long defValue) {
        return getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        preferences().edit().putLong(key, value).apply();
    }

    public void putFloat(String key, float value) {
        preferences().edit().putFloat(key, value).apply();
    }

    /**
     * Whatever number is stored under the key, or 0.
     */
    public double getDouble(String key) {
        // getAll() keeps each value's stored type, so an int, long or float under the key is
        // widened to a double: a stored 1.5f gives 1.5, while a string or a missing key gives 0.
        Object value = preferences().getAll().get(key);
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }

    public String getString(String key) {
        // A missing key reads as the empty string, not null.
        return getString(key, "");
    }

    public String getString(String key, String defValue) {
        return preferences().getString(key, defValue);
    }

    public void putString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    public Set<String> getStringSet(String key, Set<String> defValues) {
        return preferences().getStringSet(key, defValues);
    }

    public void putStringSet(String key, Set<String> values) {
        preferences().edit().putStringSet(key, values).apply();
    }
}
