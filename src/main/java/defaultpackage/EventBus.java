package defaultpackage;

/**
 * The app's event bus under the name most screens use; the work is done by the shared QRld bus.
 */
public class EventBus {

    private static final EventBus DEFAULT = new EventBus();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public static EventBus getInstance() {
        return DEFAULT;
    }

    public void register(Object subscriber) {
        QRld.QJ().QJ(subscriber);
    }

    public void unregister(Object subscriber) {
        QRld.QJ().Qb(subscriber);
    }

    public boolean isRegistered(Object subscriber) {
        return QRld.QJ().xf(subscriber);
    }

    public void post(Object event) {
        QRld.QJ().SF(event);
    }
}
