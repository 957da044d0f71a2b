package defaultpackage;

/**
 * An image load that can be started, cleared and asked about its state.
 */
public interface Request {

    void begin();

    void clear();

    boolean isRunning();

    boolean isComplete();

    boolean isCleared();

    boolean isFailed();

    boolean isCancelled();

    void recycle();

    boolean isEquivalentTo(Request other);
}
