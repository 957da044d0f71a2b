package defaultpackage;

/**
 * Another name of the app's debug log; it writes through Logger.
 */
public final class AppLogger {

    private AppLogger() {
    }

    public static void log(String tag, String msg) {
        Logger.log(tag, msg);
    }
}
