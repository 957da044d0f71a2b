package defaultpackage;

/**
 * A poster of the event bus: takes an event for one subscription, to be delivered later on the
 * poster's own thread.
 */
public interface zOzW {
    void xf(rKcV subscription, Object event);
}
