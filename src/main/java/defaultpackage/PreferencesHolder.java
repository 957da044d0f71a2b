package defaultpackage;

import android.content.SharedPreferences;

/**
 * The preferences the device's ids are kept in.
 */
public class PreferencesHolder {

    public final SharedPreferences preferences;

    public PreferencesHolder(SharedPreferences preferences) {
        this.preferences = preferences;
    }
}
