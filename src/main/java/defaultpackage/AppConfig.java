package defaultpackage;

/**
 * The device ids that the user has let the app read (after the privacy consent): android id and
 * IMEI. Kept across restarts; empty until known. Also whether device ids may go into the reports,
 * and which of the once-only state reports (key state, active state) the server has taken.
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

    /**
     * Stored by the activation, once the user has agreed to the privacy terms.
     */
    public static void setAndroidId(String androidId) {
        PrefsManager.of(STORE).putString("androidId", androidId);
    }

    /**
     * Stored through AdCounter.setImei by the activation.
     */
    static void setImei(String imei) {
        PrefsManager.of(STORE).putString("imei", imei);
    }

    /**
     * Device ids (IMEI, MAC) go into the reports only after the privacy consent.
     */
    public static boolean isImeiAllowed() {
        return AppStorage.isPrivacyAgreed();
    }

    /**
     * The user's key state is reported once: the reports stop after the server has taken it.
     */
    public static boolean isBehaviorDisabled() {
        return PrefsManager.of(STORE).getBoolean("key_state_reported", false);
    }

    public static void markKeyState() {
        PrefsManager.of(STORE).putBoolean("key_state_reported", true);
    }

    /**
     * The user's active state is reported once: the reports stop after the server has taken it
     * (or answered that it already had it).
     */
    public static boolean isUploadDisabled() {
        return PrefsManager.of(STORE).getBoolean("active_state_reported", false);
    }

    public static void markActiveState() {
        PrefsManager.of(STORE).putBoolean("active_state_reported", true);
    }

    /**
     * Marks that the active-state report was answered with success (not only "already had it").
     */
    public static void markActiveDone() {
        PrefsManager.of(STORE).putBoolean("active_state_done", true);
    }
}
