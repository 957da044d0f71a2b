package defaultpackage;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The first-in first-out queue of a poster.
 */
public final class asLJ {
    private final LinkedBlockingQueue<GSnX> queue = new LinkedBlockingQueue<>();

    public void xf(GSnX pending) {
        queue.add(pending);
    }

    /**
     * The head of the queue, or null when it is empty.
     */
    public GSnX xf() {
        return queue.poll();
    }

    /**
     * The head of the queue, waiting up to maxMillisToWait for one to arrive; null if none did.
     */
    public GSnX xf(int maxMillisToWait) throws InterruptedException {
        return queue.poll(maxMillisToWait, TimeUnit.MILLISECONDS);
    }
}
