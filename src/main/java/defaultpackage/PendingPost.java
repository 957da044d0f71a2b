package defaultpackage;

/**
 * An event waiting in a poster's queue, with the subscription it is for.
 */
public final class PendingPost {
    public final Subscription subscription;
    public final Object event;

    private PendingPost(Subscription subscription, Object event) {
        this.subscription = subscription;
        this.event = event;
    }

    public static PendingPost obtainPendingPost(Subscription subscription, Object event) {
        return new PendingPost(subscription, event);
    }
}
