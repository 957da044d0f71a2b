package defaultpackage;

/**
 * The parent of requests that load into one target: it decides which of them may set the image
 * and notify, and hears how each ends.
 */
public interface RequestCoordinator {

    boolean canSetImage(Request request);

    boolean canNotifyFor(Request request);

    boolean canNotifyCleared(Request request);

    boolean isAnyStateSet();

    void onRequestSucceeded(Request request);

    void onRequestFailed(Request request);
}
