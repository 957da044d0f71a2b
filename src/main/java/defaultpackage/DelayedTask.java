package defaultpackage;

import com.zentetec.common.utils.thread.ThreadPool;

/**
 * Work to do once something else has finished, such as an ad closing. onComplete() runs it on the
 * main thread after the delay given, at most as many times as given; further calls do nothing.
 * Posted to a ThreadPool directly, it runs as a plain Runnable.
 */
public abstract class DelayedTask implements Runnable {

    public final long delayMs;
    public int remainingRuns;

    public DelayedTask(int runs) {
        this(0L, runs);
    }

    public DelayedTask(long delayMs, int runs) {
        this.delayMs = delayMs;
        this.remainingRuns = runs;
    }

    public void onComplete() {
        synchronized (this) {
            if (remainingRuns <= 0) {
                return;
            }
            remainingRuns--;
        }
        ThreadPool.runUITask(this, delayMs);
    }
}
