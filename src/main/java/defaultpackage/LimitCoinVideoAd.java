package defaultpackage;

import android.app.Activity;
import android.text.TextUtils;

import com.components.Nasa;
import com.zentetec.xy.R;

/**
 * A rewarded full-screen video of a scene (the limited-time coins, the quiz box): it loads the
 * scene's full-screen ad through an AdProvider (the scene's own, or the one set) and shows it
 * over the activity in Nasa, as ExitAd does. The Listener hears the reward once the ad's
 * impression was recorded and the ad closed, or the failure when no ad could show. While ads are
 * closed for the user (setAdClosed), show() gives the reward without a video. The video shows in
 * the display mode of the scene's remote config, read with the config class.
 */
public class LimitCoinVideoAd {

    /**
     * Hears the video's outcome.
     */
    public interface Listener {

        /**
         * The reward is due: the code and amount show() was given, and whether a video played.
         */
        void onReward(int code, int rewardAmount, boolean hasPlay);

        /**
         * The video is over: 1 when it played, 0 when it did not (ads closed, or it closed before
         * its impression).
         */
        default void onFinish(int flag) {
        }

        /**
         * No video could show; times counts the failures since the last reward.
         */
        default void onError(int times) {
        }
    }

    private Activity activity;
    private final String unitId;
    private final Class<? extends AdStrategyInfo<?>> configClass;
    private final String scene;
    private AdProvider provider;
    private boolean ownProvider = true;
    private Listener listener;
    private String trackType;
    private String trackPage;
    private boolean adClosed;
    private String readyId;
    private String shownId;
    private boolean impressed;
    private boolean showWhenReady;
    private int failures;
    private int code;
    private int rewardAmount;
    private int minAmount;
    private int maxAmount;

    private final AdEventListener events = new AdEventListener() {
        @Override
        public void onRendered(String loadId) {
            readyId = loadId;
            if (showWhenReady) {
                showWhenReady = false;
                display();
            }
        }

        @Override
        public void onLoadFailed(String loadId) {
            if (showWhenReady) {
                showWhenReady = false;
                fail();
            }
        }

        @Override
        public void onShown(String loadId, String placementId, String realUnitId, double ecpm, int bidding) {
            if (loadId.equals(shownId)) {
                impressed = true;
            }
        }

        @Override
        public void onDismissed(String loadId) {
            if (!loadId.equals(shownId)) {
                return;
            }
            shownId = null;
            boolean played = impressed;
            impressed = false;
            if (played) {
                reward(true);
            }
            if (listener != null) {
                listener.onFinish(played ? 1 : 0);
            }
        }
    };

    /**
     * The video of the scene in the zone; unitId is the unit used while the zone's strategy
     * names none, configClass the type of the scene's remote config.
     */
    public LimitCoinVideoAd(Activity activity, String unitId, long zone, Class<? extends AdStrategyInfo<?>> configClass,
                            String channel, String scene, String entrance) {
        this.activity = activity;
        this.unitId = unitId;
        this.configClass = configClass;
        this.scene = scene;
        provider = new AdProvider(0, zone, scene, "rewardVideo", channel);
        if (entrance != null) {
            provider.addEntrance(entrance);
        }
        provider.setListener(events);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * The event the video's show and reward are tracked under, and the page.
     */
    public void setTrackInfo(String trackType, String trackPage) {
        this.trackType = trackType;
        this.trackPage = trackPage;
    }

    public void setAdClosed(boolean adClosed) {
        this.adClosed = adClosed;
    }

    /**
     * Loads through the provider given (it is not released here) instead of the scene's own.
     */
    public void setAdProvider(AdProvider adProvider) {
        if (adProvider == null || adProvider == provider) {
            return;
        }
        if (ownProvider) {
            provider.release();
        } else {
            provider.setListener(null);
        }
        provider = adProvider;
        ownProvider = false;
        readyId = null;
        provider.setListener(events);
    }

    /**
     * Loads the video to show later, unless one waits already.
     */
    public void preload() {
        if (!adClosed && !isReady()) {
            load();
        }
    }

    /**
     * Shows the video: at once when it waits, else once it has loaded. The reward the listener
     * hears carries code and rewardAmount; all four values are tracked.
     */
    public void show(int code, int rewardAmount, int minAmount, int maxAmount) {
        this.code = code;
        this.rewardAmount = rewardAmount;
        this.minAmount = minAmount;
        this.maxAmount = maxAmount;
        track("videoShow");
        if (adClosed) {
            reward(false);
            if (listener != null) {
                listener.onFinish(0);
            }
            return;
        }
        if (shownId != null) {
            return;
        }
        if (isReady()) {
            display();
            return;
        }
        showWhenReady = true;
        if (!load()) {
            showWhenReady = false;
            fail();
        }
    }

    public void destroy() {
        showWhenReady = false;
        if (readyId != null) {
            provider.cancelAd(readyId);
            readyId = null;
        }
        if (ownProvider) {
            provider.release();
        } else {
            provider.setListener(null);
        }
        listener = null;
        activity = null;
    }

    private boolean isReady() {
        return readyId != null && AdCacheManager.getInstance().hasCachedAd(readyId, null);
    }

    private boolean load() {
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        if (ownProvider && TextUtils.isEmpty(provider.getUnitId()) && !TextUtils.isEmpty(unitId)) {
            provider.unitId = unitId;
        }
        return provider.loadFullscreenAd(activity, R.layout.commercialize_ad_full_screen);
    }

    private void display() {
        if (activity == null || activity.isFinishing()) {
            fail();
            return;
        }
        String id = readyId;
        readyId = null;
        impressed = false;
        shownId = id;
        AdStrategyInfoItem config = AdDialogBase.readConfigItem(scene, configClass);
        boolean shown = new AdIntent.Builder(activity, Nasa.class)
                .setCacheKey(id)
                .setFullScreen(true)
                .setDisplayMode(config instanceof AdConfig.AdConfigItem ? ((AdConfig.AdConfigItem) config).getDisplayMode() : 0)
                .setStatistic(provider.copyStatisticBuilder())
                .show(AdCacheManager.getInstance().getAd(id));
        if (!shown) {
            shownId = null;
            fail();
        }
    }

    private void reward(boolean hasPlay) {
        failures = 0;
        track("videoReward");
        if (listener != null) {
            listener.onReward(code, rewardAmount, hasPlay);
        }
    }

    private void fail() {
        failures++;
        if (listener != null) {
            listener.onError(failures);
        }
    }

    private void track(String action) {
        if (!TextUtils.isEmpty(trackType)) {
            Analytics.track(trackType, "page", trackPage, "action", action, "code", String.valueOf(code),
                    "amount", String.valueOf(rewardAmount), "min", String.valueOf(minAmount),
                    "max", String.valueOf(maxAmount));
        }
    }
}
