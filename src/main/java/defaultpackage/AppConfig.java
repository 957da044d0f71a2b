package defaultpackage;

/**
 * The device ids that the user has let the app read (after the privacy consent): android id and
 * IMEI. Kept across restarts; empty until known.
 */
public final class AppConfig {

    private static final String STORE = "app_config";

    private AppConfig() {
    }

    public static String getAndroidId() {
        return PrefsManager.of(STORE).getString("androidId", "");
    }

    public static String getImei() {
        return PrefsManager.of(STORE).getString("imei", "");
    }
}
