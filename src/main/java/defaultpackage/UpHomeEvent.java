package defaultpackage;

/**
 * An event the shake screen subscribes to with an empty handler; it carries nothing, and nothing
 * in the app posts it.
 */
public class UpHomeEvent {
}
