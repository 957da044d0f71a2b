package defaultpackage;

import android.util.Log;

/**
 * The event reporter's debug log.
 */
public final class DebugLog {

    private DebugLog() {
    }

    public static void log(String message, Throwable error) {
        Log.d("AppLog", message, error);
    }
}
