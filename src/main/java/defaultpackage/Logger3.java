package defaultpackage;

/**
 * The activation task's log: the event reporter's debug log.
 */
public final class Logger3 {

    private Logger3() {
    }

    public static void log(String message, Throwable error) {
        DebugLog.log(message, error);
    }
}
