package defaultpackage;

/**
 * The debug log under the name the ad reports use; it writes through Logger.
 */
public final class LogUtil {

    private LogUtil() {
    }

    public static void d(String tag, String msg) {
        Logger.d(tag, msg);
    }
}
