package defaultpackage;

/**
 * The identity values that go with every request and ad report: the device's oaid and the
 * third-party device ids (thId, tdId), and the signed-in user's session id, uuid and usk. Kept
 * across restarts.
 */
public final class AdCounter {

    private static final String STORE = "ad_counter";

    private AdCounter() {
    }

    private static PrefsManager store() {
        return PrefsManager.of(STORE);
    }

    public static String getOaid() {
        return store().getString("oaid", "");
    }

    public static String getThId() {
        return store().getString("thId", "");
    }

    public static String getTdId() {
        return store().getString("tdId", "");
    }

    public static void setSessionId(String sessionId) {
        store().putString("sessionId", sessionId);
    }

    public static void setUserUuid(String userUuid) {
        store().putString("userUuid", userUuid);
    }

    public static void setUsk(String usk) {
        store().putString("usk", usk);
    }
}
