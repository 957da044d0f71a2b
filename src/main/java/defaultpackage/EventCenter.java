package defaultpackage;

/**
 * Another name of the app's event bus: it hands out the one EventBus.
 */
public final class EventCenter {

    private EventCenter() {
    }

    public static EventBus getDefault() {
        return EventBus.getDefault();
    }

    public static EventBus getInstance() {
        return EventBus.getDefault();
    }
}
