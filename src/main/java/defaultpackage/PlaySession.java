package defaultpackage;

import android.os.Bundle;

/**
 * How long the app has been in use: collect() reports the time since the last report once it is
 * at least the given length, and starts counting again.
 */
public class PlaySession {

    public long start;

    public PlaySession(long start) {
        this.start = start;
    }

    public synchronized Bundle collect(long now, long minDuration) {
        long duration = now - start;
        if (duration < minDuration) {
            return null;
        }
        Bundle bundle = new Bundle();
        bundle.putLong("duration", duration);
        start = now;
        return bundle;
    }
}
