package defaultpackage;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The first-in first-out queue of a poster.
 */
public final class PendingPostQueue {
    private final LinkedBlockingQueue<PendingPost> queue = new LinkedBlockingQueue<>();

    public void enqueue(PendingPost pending) {
        queue.add(pending);
    }

    /**
     * The head of the queue, or null when it is empty.
     */
    public PendingPost poll() {
        return queue.poll();
    }

    /**
     * The head of the queue, waiting up to maxMillisToWait for one to arrive; null if none did.
     */
    public PendingPost poll(int maxMillisToWait) throws InterruptedException {
        return queue.poll(maxMillisToWait, TimeUnit.MILLISECONDS);
    }
}
