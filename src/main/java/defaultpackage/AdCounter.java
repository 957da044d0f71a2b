package defaultpackage;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The identity values that go with every request and ad report: the device's oaid and the
 * third-party device ids (thId, tdId), the signed-in user's session id, uuid and usk, and the
 * attribution the device activation answered (platform channel, union site, ad id). Kept across
 * restarts.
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

    public static void setOaid(String oaid) {
        store().putString("oaid", oaid);
    }

    /**
     * The IMEI is kept with the other device ids the user let the app read, in AppConfig.
     */
    public static void setImei(String imei) {
        AppConfig.setImei(imei);
    }

    /**
     * The attribution the activation answered: the platform channel, the union site and the ad id.
     */
    public static void setPlatChannel(String platChannel) {
        store().putString("platChannel", platChannel);
    }

    public static void setUnionSite(String unionSite) {
        store().putString("unionSite", unionSite);
    }

    public static void setAdId(String adId) {
        store().putString("adId", adId);
    }

    public static String getAdId() {
        return store().getString("adId", "");
    }

    /**
     * When the app was first installed on this device (milliseconds), or 0 when unknown.
     */
    public static long getInstallTime() {
        Context context = AppContext.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            return 0L;
        }
    }

    /**
     * The ads shown today (the day of getTime()); AdProvider checks it against the daily cap.
     */
    public static int getShowCount() {
        return store().getInt("showCount", 0);
    }

    public static void setShowCount(int count) {
        store().putInt("showCount", count);
    }

    public static int getCount() {
        return getShowCount();
    }

    public static void setCount(int count) {
        setShowCount(count);
    }

    /**
     * When the count was last checked (save()).
     */
    public static long getTime() {
        return store().getLong("countTime", 0L);
    }

    public static void save() {
        store().putLong("countTime", System.currentTimeMillis());
    }
}
