package defaultpackage;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.StringRes;
import android.widget.Toast;

/**
 * Shows a short toast with the application context. Calls from other threads are posted to the
 * main thread.
 */
public final class ToastUtil {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private ToastUtil() {
    }

    public static void show(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void show(@StringRes int resId) {
        show(AppContext.getContext().getText(resId));
    }

    /**
     * Shows text for duration (Toast.LENGTH_SHORT or Toast.LENGTH_LONG); ToastUtil2 comes here too.
     */
    static void show(final CharSequence text, final int duration) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(AppContext.getContext(), text, duration).show();
        } else {
            MAIN_HANDLER.post(() -> Toast.makeText(AppContext.getContext(), text, duration).show());
        }
    }
}
