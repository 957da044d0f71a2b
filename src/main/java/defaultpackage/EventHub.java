package defaultpackage;

/**
 * Another name of the app's event bus: it hands out the one EventBus.
 */
public final class EventHub {

    private EventHub() {
    }

    public static EventBus getDefault() {
        return EventBus.getDefault();
    }
}
