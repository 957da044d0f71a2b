package defaultpackage;

/**
 * The device's OAID and the ad id its activation gave, as the reports and logins read them; both
 * are kept in AdCounter.
 */
public final class OaidStore {

    private OaidStore() {
    }

    public static String getOaid() {
        return AdCounter.getOaid();
    }

    public static void saveOaid(String oaid) {
        AdCounter.setOaid(oaid);
    }

    public static String getAdId() {
        return AdCounter.getAdId();
    }
}
