package defaultpackage;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * Screen size and dp/sp/px conversions, from the display metrics of the context given or, where
 * none is given, of the application context.
 */
public final class ScreenUtil {

    private ScreenUtil() {
    }

    /**
     * The screen width in pixels.
     */
    public static int getScreenWidth() {
        return metrics(AppContext.getContext()).widthPixels;
    }

    /**
     * The screen height in pixels.
     */
    public static int getScreenHeight() {
        return metrics(AppContext.getContext()).heightPixels;
    }

    /**
     * The screen width in dp.
     */
    public static int getScreenWidthDp() {
        return px2dp(getScreenWidth());
    }

    /**
     * dp to pixels, rounded; dp2px, dpToPx and dipToPx without a context all do this.
     */
    public static int dipToPx(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics(context)));
    }

    public static int dipToPx(float dp) {
        return dipToPx(AppContext.getContext(), dp);
    }

    public static int dip2px(Context context, float dp) {
        return dipToPx(context, dp);
    }

    public static int dp2px(float dp) {
        return dipToPx(dp);
    }

    public static int dpToPx(float dp) {
        return dipToPx(dp);
    }

    /**
     * dp to pixels, not rounded.
     */
    public static float dp(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics(AppContext.getContext()));
    }

    /**
     * sp to pixels, not rounded.
     */
    public static float spToPx(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics(AppContext.getContext()));
    }

    /**
     * Pixels to dp, rounded.
     */
    public static int px2dp(float px) {
        return Math.round(px / metrics(AppContext.getContext()).density);
    }

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
