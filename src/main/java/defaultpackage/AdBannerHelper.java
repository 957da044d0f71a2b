package defaultpackage;

import android.app.Activity;

/**
 * The lucky wheel's bottom banner: a feed ad of the wheel's zone in the page's ad container,
 * loaded when the page shows.
 */
public class AdBannerHelper extends BottomAdView {

    private final Activity activity;

    public AdBannerHelper(Activity activity) {
        super(activity, 120, 2L, "wheelbottomad", "playWheel", "wheel", "pageBottom", "playWheel");
        this.activity = activity;
    }

    public void load() {
        int width = ScreenUtil.getScreenWidthDp() - 20;
        load(activity, width, width - 8);
    }
}
