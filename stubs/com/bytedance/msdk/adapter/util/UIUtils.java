package com.bytedance.msdk.adapter.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Stand-in for the GroMore (mediation) SDK's UI helper, not available here: the screen's size in
 * pixels (0 without a context).
 */
public final class UIUtils {

    private UIUtils() {
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = metrics(context);
        return metrics == null ? 0 : metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = metrics(context);
        return metrics == null ? 0 : metrics.heightPixels;
    }

    private static DisplayMetrics metrics(Context context) {
        return context == null ? null : context.getResources().getDisplayMetrics();
    }
}
