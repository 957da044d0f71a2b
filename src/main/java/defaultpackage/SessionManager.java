package defaultpackage;

/**
 * Page events of the coin and mine pages, one shared instance. They are passed on to Analytics,
 * which only logs them.
 */
public final class SessionManager {

    private static final SessionManager INSTANCE = new SessionManager();

    private SessionManager() {
    }

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    /**
     * Records an event; keyValues alternate key and value, e.g. ("page", "page_mine").
     */
    public void track(String event, String[] keyValues) {
        Analytics.track(event, (Object[]) keyValues);
    }

    public void put(String event, String[] keyValues) {
        track(event, keyValues);
    }
}
