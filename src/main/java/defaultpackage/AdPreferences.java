package defaultpackage;

/**
 * The stores of the ad layer: its own file, and the named files of its counters.
 */
public final class AdPreferences {

    private AdPreferences() {
    }

    public static PrefsManager getInstance() {
        return PrefsManager.of("ad_prefs");
    }

    public static PrefsManager get() {
        return getInstance();
    }

    public static PrefsManager getPreferences(String name) {
        return PrefsManager.of(name);
    }
}
