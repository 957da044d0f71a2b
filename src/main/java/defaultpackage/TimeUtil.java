/*
 * nowTime returns elapsedRealtimeNanos on API 17 and later and uptimeMillis before that.
 * NANOS_TO_MILLIS scales the difference to match, so millisSince yields milliseconds on either
 * path.
 */
package defaultpackage;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.SystemClock;

public final class TimeUtil {

    public static final double NANOS_TO_MILLIS = Build.VERSION.SDK_INT >= 17 ? 1 / Math.pow(10, 6) : 1;

    @TargetApi(17)
    public static long nowTime() {
        if (Build.VERSION.SDK_INT >= 17) {
            return SystemClock.elapsedRealtimeNanos();
        } else {
            return SystemClock.uptimeMillis();
        }
    }

    /**
     * Expects a value taken from nowTime, not wall-clock milliseconds; for example, a gap of
     * 5,000,000 ns gives 5.0.
     */
    public static double millisSince(long beginningMillis) {
        return (nowTime() - beginningMillis) * NANOS_TO_MILLIS;
    }

}
