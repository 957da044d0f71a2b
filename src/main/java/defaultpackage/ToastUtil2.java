package defaultpackage;

import android.widget.Toast;

/**
 * Another name of ToastUtil, which shows the toast, for callers that may choose the duration.
 */
public final class ToastUtil2 {

    private ToastUtil2() {
    }

    public static void show(String text) {
        ToastUtil.show(text, Toast.LENGTH_SHORT);
    }

    /**
     * Shows text for duration, Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
     */
    public static void show(String text, int duration) {
        ToastUtil.show(text, duration);
    }
}
