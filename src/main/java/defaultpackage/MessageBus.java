package defaultpackage;

/**
 * Another name of the app's event bus: it hands out the one EventBus.
 */
public final class MessageBus {

    private MessageBus() {
    }

    public static EventBus getDefault() {
        return EventBus.getDefault();
    }
}
