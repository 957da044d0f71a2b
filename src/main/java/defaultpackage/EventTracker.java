package defaultpackage;

/**
 * Events known by number, one shared instance. Each is passed on to Analytics, with the number as
 * the event name, and only logged there.
 */
public final class EventTracker {

    private static final EventTracker INSTANCE = new EventTracker();

    private EventTracker() {
    }

    public static EventTracker getInstance() {
        return INSTANCE;
    }

    public void track(int eventId) {
        Analytics.track(String.valueOf(eventId));
    }

    public void report(int eventId) {
        Analytics.report(String.valueOf(eventId));
    }
}
