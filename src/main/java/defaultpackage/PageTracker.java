package defaultpackage;

/**
 * Page views and tracker state events, one shared instance. Everything is passed on to Analytics,
 * which only logs it.
 */
public final class PageTracker {

    private static final PageTracker INSTANCE = new PageTracker();

    private PageTracker() {
    }

    public static PageTracker getInstance() {
        return INSTANCE;
    }

    public static PageTracker get() {
        return INSTANCE;
    }

    /**
     * Records that tracking has started; the app calls it once a process.
     */
    public void track() {
        Analytics.track("start");
    }

    /**
     * Records an event; keyValues alternate key and value, e.g. ("page", "page", "page_walk").
     */
    public void track(String event, String... keyValues) {
        Analytics.track(event, (Object[]) keyValues);
    }

    public void trackPage(String event, String[] keyValues) {
        track(event, keyValues);
    }

    public void trackEvent(String event, String[] keyValues) {
        track(event, keyValues);
    }

    public void setPageType(int pageType) {
        Analytics.setProperty("pageType", String.valueOf(pageType));
    }

    public void reset() {
        Analytics.track("reset");
    }
}
