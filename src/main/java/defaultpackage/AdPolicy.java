package defaultpackage;

/**
 * Whether the app may show ads to this user at all.
 */
public final class AdPolicy {

    private AdPolicy() {
    }

    public static boolean isAdEnabled() {
        return DeviceRiskChecker.getInstance().isInAppAdSwitch();
    }
}
