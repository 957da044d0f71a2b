package defaultpackage;

/**
 * A worker of the event reporter's engine that sends batches at an interval, retrying a failed
 * batch after each of its retry intervals in turn.
 */
public abstract class BaseWorker {

    public final Engine controller;

    public BaseWorker(Engine controller) {
        this.controller = controller;
    }

    public abstract boolean isEnabled();

    public abstract long getBatchInterval();

    public abstract String getName();

    public abstract long[] getRetryIntervals();

    public abstract boolean sendBatch();
}
