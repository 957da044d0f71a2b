package defaultpackage;

/**
 * Another name of ScreenUtil's dp conversion.
 */
public final class DisplayUtil {

    private DisplayUtil() {
    }

    /**
     * dp to pixels, rounded, with the application context's display metrics.
     */
    public static int dpToPx(float dp) {
        return ScreenUtil.dpToPx(dp);
    }
}
