package defaultpackage;

/**
 * A poster of the event bus: takes an event for one subscription, to be delivered later on the
 * poster's own thread.
 */
public interface Poster {
    void enqueue(Subscription subscription, Object event);
}
