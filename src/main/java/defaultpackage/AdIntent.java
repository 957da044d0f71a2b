package defaultpackage;

import android.app.Activity;
import android.content.Intent;

import com.zentetec.common.util.SceneStatistics;

/**
 * The intent that opens a full-screen ad host (Nasa) on a cached ad, or that an inline
 * AdViewHolder shows it by, with how to lay the ad out: its frame layout, margins and height (dp),
 * its display mode (11: a line runs around the frame, 12: a breathing background under it), full
 * screen or inline in a screen's frame.
 */
public final class AdIntent {

    public static final String EXTRA_CACHE_KEY = "ad_cache_key";
    public static final String EXTRA_LAYOUT_ID = "ad_layout_id";
    public static final String EXTRA_PLACEMENT_ID = "ad_placement_id";
    public static final String EXTRA_SHOW_TYPE = "ad_show_type";
    public static final String EXTRA_INLINE = "ad_inline";
    public static final String EXTRA_HEIGHT = "ad_height";
    public static final String EXTRA_DISPLAY_MODE = "ad_display_mode";
    public static final String EXTRA_FULL_SCREEN = "ad_full_screen";
    public static final String EXTRA_MARGINS = "ad_margins";

    private AdIntent() {
    }

    /**
     * An intent naming the cached ad; the ad itself stays in AdCacheManager.
     */
    public static Intent create(String cacheKey, Object cachedAd) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_CACHE_KEY, cacheKey);
        return intent;
    }

    public static class Builder {

        private final Activity activity;
        private final Intent intent;
        private SceneStatistics.AdStatisticBuilder statistic;

        public Builder(Activity activity, Class<? extends Activity> host) {
            this.activity = activity;
            this.intent = new Intent(activity, host);
        }

        public Builder setCacheKey(String cacheKey) {
            intent.putExtra(EXTRA_CACHE_KEY, cacheKey);
            return this;
        }

        public Builder setLayout(int layoutId) {
            intent.putExtra(EXTRA_LAYOUT_ID, layoutId);
            return this;
        }

        public Builder setHeight(int heightDp) {
            intent.putExtra(EXTRA_HEIGHT, heightDp);
            return this;
        }

        public Builder setFullScreen(boolean fullScreen) {
            intent.putExtra(EXTRA_FULL_SCREEN, fullScreen);
            return this;
        }

        public Builder setStatistic(SceneStatistics.AdStatisticBuilder statistic) {
            this.statistic = statistic;
            return this;
        }

        public Builder setDisplayMode(int displayMode) {
            intent.putExtra(EXTRA_DISPLAY_MODE, displayMode);
            return this;
        }

        /**
         * Opens the host on the ad, in the layout its load asked for when none was set; false when
         * there is no ad to show.
         */
        public boolean show(Object cachedAd) {
            if (cachedAd == null || activity == null || activity.isFinishing()) {
                return false;
            }
            String cacheKey = intent.getStringExtra(EXTRA_CACHE_KEY);
            if (!intent.hasExtra(EXTRA_LAYOUT_ID)) {
                intent.putExtra(EXTRA_LAYOUT_ID, AdCacheManager.getInstance().getFrameLayout(cacheKey));
            }
            AdCacheManager.getInstance().setInUse(cacheKey, true);
            activity.startActivity(intent);
            if (statistic != null) {
                SceneStatistics.AdStatisticBuilder.newInstance(statistic).statistic(SceneStatistics.SHOW_RESULT);
            }
            return true;
        }
    }
}
