package defaultpackage;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;

/**
 * Helpers the tests share for driving the app's screens on the main looper.
 */
final class Host {

    private Host() {
    }

    /**
     * ButterKnife lets a click through only after the main looper has run since the last one; a
     * test that ended right after a click leaves that switch off for the next.
     */
    static void enableClicks() throws ReflectiveOperationException {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
