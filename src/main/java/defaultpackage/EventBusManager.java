package defaultpackage;

/**
 * Another name of the app's event bus: it hands out the one EventBus.
 */
public final class EventBusManager {

    private EventBusManager() {
    }

    public static EventBus getInstance() {
        return EventBus.getDefault();
    }
}
