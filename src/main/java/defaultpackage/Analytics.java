package defaultpackage;

import android.util.Log;

/**
 * The app's analytics events and properties. The analytics service is not part of this build, so
 * each call only writes one line to the log (tag "Analytics"): the event name and its key/value
 * pairs, or the property set. PageTracker, EventTracker and SessionManager report through here.
 */
public final class Analytics {

    private static final String TAG = "Analytics";

    private Analytics() {
    }

    /**
     * Records an event; keyValues alternate key and value, e.g. ("tabShow", "pageEnter", "walk").
     */
    public static void track(String event, Object... keyValues) {
        log("event " + event, keyValues);
    }

    public static void onEvent(String event, Object... keyValues) {
        track(event, keyValues);
    }

    public static void logEvent(String event, Object... keyValues) {
        track(event, keyValues);
    }

    public static void trackEvent(String event, Object... keyValues) {
        track(event, keyValues);
    }

    public static void report(String event, Object... keyValues) {
        track(event, keyValues);
    }

    public static void reportEvent(String event, Object... keyValues) {
        track(event, keyValues);
    }

    public static void pickOut(String event, Object... keyValues) {
        track(event, keyValues);
    }

    public static void trackWithProperty(String event, String key, Object value) {
        track(event, key, value);
    }

    public static void onEventWithParam(String event, String key, String value) {
        track(event, key, value);
    }

    public static void trackEventTwoProps(String event, String key1, String value1, String key2,
            String value2) {
        track(event, key1, value1, key2, value2);
    }

    /**
     * Records an event that carries a single value, logged under the key "value".
     */
    public static void logEventWithValue(String event, String value) {
        track(event, "value", value);
    }

    public static void setProperty(String key, String value) {
        log("property", key, value);
    }

    public static void setUserProperty(String key, String value) {
        log("user property", key, value);
    }

    /**
     * Writes head followed by the pairs as "key=value"; an unpaired last key is written alone.
     */
    private static void log(String head, Object... keyValues) {
        StringBuilder line = new StringBuilder(head);
        for (int i = 0; i < keyValues.length; i += 2) {
            line.append(' ').append(keyValues[i]);
            if (i + 1 < keyValues.length) {
                line.append('=').append(keyValues[i + 1]);
            }
        }
        Log.i(TAG, line.toString());
    }
}
