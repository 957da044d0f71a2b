package defaultpackage;

/**
 * The key an event's result is delivered under (ResultCallback2).
 */
public final class EventKey {
}
