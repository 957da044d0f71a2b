package defaultpackage;

/**
 * The risk level the server gives this device and user: 0 high (the app is blocked), 1 medium
 * (withdrawals are frozen), -1 none yet. Kept across restarts.
 */
public final class DeviceRiskChecker {

    public static final int LEVEL_NONE = -1;

    private static final DeviceRiskChecker INSTANCE = new DeviceRiskChecker();
    private static final String STORE = "risk";

    private DeviceRiskChecker() {
    }

    public static DeviceRiskChecker getInstance() {
        return INSTANCE;
    }

    /**
     * Stores the new level, which check gave it ("shm" or "td") and whether the user is flagged
     * as risky.
     */
    public void updateRiskLevel(int level, String source, boolean risk) {
        PrefsManager store = PrefsManager.of(STORE);
        store.putInt("level", level);
        store.putString("source", source);
        store.putBoolean("risk", risk);
    }

    public int getRiskLevel() {
        return PrefsManager.of(STORE).getInt("level", LEVEL_NONE);
    }

    public int getRiskStatus() {
        return getRiskLevel();
    }

    /**
     * In-app ads show unless the user is at high risk.
     */
    public boolean isInAppAdSwitch() {
        return getRiskLevel() != 0;
    }

    public boolean isRisk() {
        return PrefsManager.of(STORE).getBoolean("risk", false);
    }
}
