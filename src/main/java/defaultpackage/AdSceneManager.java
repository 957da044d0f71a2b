package defaultpackage;

import android.app.Activity;
import android.text.TextUtils;

import com.zentetec.common.util.SceneStatistics;
import com.zentetec.common.utils.thread.ThreadPool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The stepped reward ads of one zone: the zone's strategy (ConfigManager.getCachedAd) names the ad
 * unit of each of four steps; showAd(activity, width, step) loads the step's ad (at least width
 * pixels wide) into AdCacheManager under the step's placement key, and the data callback hears it
 * load or fail, show with its eCPM, get clicked and close. Steps 2 and 3 are the full-screen video steps.
 */
public class AdSceneManager implements AdStrategyRegistry.AdStrategyListener {

    private final long zoneId;
    private final String entrance;
    private final String placementId;
    private final SceneStatistics.AdStatisticBuilder statisticBuilder;
    private final Map<Integer, String> placementKeys = new HashMap<>();
    private final List<String> shownAds = new ArrayList<>();
    private AdEventListener dataCallback = new AdEventListener();
    private String currentPlacementId;

    public AdSceneManager(long zoneId, String entrance, String placementId) {
        this.zoneId = zoneId;
        this.entrance = entrance;
        this.placementId = placementId;
        this.statisticBuilder = SceneStatistics.AdStatisticBuilder.newInstance(CampaignStore.getChannel(), entrance, null, placementId);
        for (int step = 1; step <= 4; step++) {
            placementKeys.put(step, zoneId + "_step" + step);
        }
    }

    public void setDataCallback(AdEventListener dataCallback) {
        this.dataCallback = dataCallback;
    }

    public AdStrategy.CachedAd getStrategyConfig() {
        return ConfigManager.getInstance().getCachedAd(zoneId);
    }

    public SceneStatistics.AdStatisticBuilder copyStatisticBuilder() {
        return SceneStatistics.AdStatisticBuilder.newInstance(statisticBuilder);
    }

    /**
     * The cache key of each step (1 to 4).
     */
    public Map<Integer, String> getPlacementKeys() {
        return placementKeys;
    }

    public String getCurrentPlacementId() {
        return currentPlacementId;
    }

    public List<String> getShownAdList() {
        return shownAds;
    }

    public void clearShownAds() {
        shownAds.clear();
    }

    /**
     * Takes an ad that showed off the screen without telling it to close.
     */
    public void dismissAd(String cacheKey) {
        shownAds.remove(cacheKey);
        AdCacheManager.getInstance().cancel(cacheKey, false);
        dataCallback.onAdDismiss(cacheKey);
    }

    /**
     * After the delay the step ads waiting unshown are dropped, so the next load gets new ones.
     */
    public void notifyExpired(long delayMillis) {
        ThreadPool.runUITask(() -> {
            for (String key : placementKeys.values()) {
                if (AdCacheManager.getInstance().hasCachedAd(key, null)) {
                    AdCacheManager.getInstance().cancel(key, false);
                }
            }
        }, delayMillis);
    }

    /**
     * Reads the zone's strategy again; the data callback hears whether there is one, at once when
     * it is stored, else after the next config query.
     */
    public void refreshPlacementIds() {
        if (getStrategyConfig() != null) {
            dataCallback.onStrategyLoad(true);
            return;
        }
        AdStrategyRegistry.getInstance().register(this);
        ConfigManager2.getInstance().refresh();
    }

    @Override
    public int getAdType() {
        return 0;
    }

    @Override
    public void onUpdate() {
        AdStrategyRegistry.getInstance().unregister(this);
        dataCallback.onStrategyLoad(getStrategyConfig() != null);
    }

    /**
     * Loads the ad of a step; false when the strategy gives the step no unit.
     */
    public boolean showAd(Activity activity, int width, int step) {
        AdStrategy.CachedAd strategy = getStrategyConfig();
        String unitId = strategy == null ? null : strategy.getUnitId(step);
        if (TextUtils.isEmpty(unitId)) {
            dataCallback.onAdLoadFailure("no_unit");
            return false;
        }
        currentPlacementId = unitId;
        final String key = placementKeys.get(step);
        AdCacheManager.AdLoader loader = AdCacheManager.getInstance().createLoader();
        loader.setRequestId(key);
        loader.setUnitId(unitId);
        loader.setSize(activity, 0, ScreenUtil.px2dp(width), 0);
        loader.setActivity(activity);
        loader.setRewardVideo(step == 2 || step == 3);
        loader.setStatisticBuilder(copyStatisticBuilder());
        loader.setListener(listenerFor(key));
        AdCacheManager.getInstance().load(activity, loader);
        return true;
    }

    /**
     * This zone's screen takes over an ad waiting under the key that another screen of the zone
     * loaded: it, not that one, hears the ad show and close.
     */
    public void adopt(String key) {
        AdCacheManager.getInstance().setListener(key, listenerFor(key));
    }

    private AdListenerBase listenerFor(final String key) {
        return new AdListenerBase() {
            @Override
            public void onAdLoaded(AdInfo adInfo) {
                dataCallback.onAdLoadFinish(key);
            }

            @Override
            public void onAdLoadFailed() {
                dataCallback.onAdLoadFailure("no_fill");
            }

            @Override
            public void onAdShown(AdInfo adInfo) {
                shownAds.add(key);
                dataCallback.onAdShow(key);
                String source = AdCacheManager.getInstance().getSdkName(adInfo);
                int bidding = 0;
                if (adInfo instanceof BiddingAdInfo) {
                    BiddingAdInfo bid = (BiddingAdInfo) adInfo;
                    bidding = bid.getBidding();
                    if (!TextUtils.isEmpty(bid.mRealSource)) {
                        source = bid.mRealSource;
                    }
                }
                double ecpm = adInfo.getRealEcpm() > 0 ? adInfo.getRealEcpm() : adInfo.getMyEcpm();
                dataCallback.onAdImpression(key, adInfo.getPlacementId(), source, ecpm, bidding);
            }

            @Override
            public void onAdClicked(AdInfo adInfo) {
                dataCallback.onAdClicked(key);
            }

            @Override
            public void onAdDismissed(AdInfo adInfo) {
                dataCallback.onAdClosed(key);
            }
        };
    }

    /**
     * Records that an inline ad went on screen.
     */
    public void reportAdEvent(String cacheKey, Object adData) {
        copyStatisticBuilder().addSdkName(AdCacheManager.getInstance().getSdkName(adData))
                .addUnitId(AdCacheManager.getInstance().getUnitId(adData))
                .addKeyValue("key", cacheKey)
                .statistic(SceneStatistics.SHOW_RESULT);
    }
}
