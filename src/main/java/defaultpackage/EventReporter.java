package defaultpackage;

/**
 * Reports an event with one key/value property through Analytics.
 */
public final class EventReporter {

    private EventReporter() {
    }

    public static void report(String event, String key, String value) {
        Analytics.report(event, key, value);
    }
}
