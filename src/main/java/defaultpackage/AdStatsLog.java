/*
 * Writes error lines to the Android log under one fixed tag. The shorter logError overloads pad
 * the missing trailing values with empty strings and pass everything to the six-argument form.
 * That form and the Throwable form print only while LogConfig.isEnabled() is true. The nested
 * UnconditionalLog prints the same message formats with no such check.
 */
package defaultpackage;

import android.util.Log;

/**
 * 日志管理类
 */
public class AdStatsLog {

    private static final String TAG = "U_ROI_AdStats";

    public static void logError(final String context, final String op, final Object msg) {
        logError(context, op, msg, "");
    }

    public static void logError(final String context, final String op, final Object msg, final Object msgAppend) {
        logError(context, op, msg, msgAppend, "");
    }

    public static void logError(final String context, final String op, final Object msg, final Object msgAppend, final Object throwable) {
        logError(context, op, msg, msgAppend, throwable, "");
    }


    public static void logError(final String context, final String op, final Object msg, final Object msgAppend, final Object args1, final Object args2) {
        if (LogConfig.isEnabled()) {
            // Example: logError("Ad", "load", "fail") arrives here with three empty extras and
            // yields "Ad# load(), fail" followed by three spaces; a null argument prints as
            // "null".
            String info = context + "# " + op + "(), " + msg + " " + msgAppend + " " + args1 + " " + args2;
            Log.e(TAG, info);//NOSONAR
        }
    }

    /**
     * A Throwable passed as the fourth argument selects this overload over the Object one, because
     * it is the more specific match, so the stack trace goes to Log.e instead of being joined into
     * the text.
     */
    public static void logError(final String context, final String op, final Object msg, final Throwable throwable) {
        if (LogConfig.isEnabled()) {
            String info = context + " " + op + " " + msg;
            Log.e(TAG, info, throwable);//NOSONAR
        }
    }


    public static class UnconditionalLog {
        public static void logError(final String context, final String op, final Object msg, final Object msgAppend, final Object throwable) {
            // This resolves to UnconditionalLog's own six-argument method, since the nested
            // class's logError names hide the outer ones, so no enabled check applies.
            logError(context, op, msg, msgAppend, throwable, "");
        }

        public static void logError(final String context, final String op, final Object msg, final Object msgAppend, final Object args1, final Object args2) {
            String info = context + "# " + op + "(), " + msg + " " + msgAppend + " " + args1 + " " + args2;
            Log.e(TAG, info);//NOSONAR
        }

        public static void logError(final String context, final String op, final Object msg, final Throwable throwable) {
            String info = context + " " + op + " " + msg;
            Log.e(TAG, info, throwable);//NOSONAR
        }
    }


}
