package defaultpackage;

import com.tencent.mmkv.MMKV;

/**
 * The app's stored first-time flags and counters under the name the screens use: AppStorage keeps
 * them, and its members are reached through this class.
 */
public class ConsentManager extends AppStorage {

    /**
     * The new-user withdrawal entry of the Mine page stays hidden once the user has withdrawn.
     */
    public static boolean isNewMoneyEntryHidden() {
        return isMoneyGot();
    }

    /**
     * True the first time it is asked for this name, then false.
     */
    public static boolean isFirstShow(String name) {
        return consumeFirstKey(name);
    }

    /**
     * The limited-time red-packet rain has been shown.
     */
    public static void markRedRainShown() {
        MMKV.defaultMMKV().encode("isTimeLimitRedPacketShown", true);
    }
}
