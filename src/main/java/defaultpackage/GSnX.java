package defaultpackage;

/**
 * An event waiting in a poster's queue, with the subscription it is for.
 */
public final class GSnX {
    public final rKcV subscription;
    public final Object event;

    private GSnX(rKcV subscription, Object event) {
        this.subscription = subscription;
        this.event = event;
    }

    public static GSnX xf(rKcV subscription, Object event) {
        return new GSnX(subscription, event);
    }
}
