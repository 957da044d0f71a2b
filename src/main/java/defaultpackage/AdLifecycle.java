package defaultpackage;

/**
 * A source whose network gives each request an id of its own.
 */
public interface AdLifecycle {
    String getRequestId2();
}
