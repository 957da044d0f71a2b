/*
 * Loads native and fullscreen ads for one scene, and keeps that scene's show counts and per-source
 * limits in preferences. The constructor prefixes four preference keys with the scene, registers
 * with the event bus and strategy registry, fetches a strategy, then resets the daily counters
 * when the stored last show time is not today. A strategy supplies the unit id and the per-source
 * count and interval limits; it is read now or delivered later by onStrategyLoaded. Each load
 * builds a fresh loader tagged with a load id, drops sources that hit a limit through
 * filterByLimits, and hands the loader to the cache manager. The inner AdListenerAdapter relays
 * loader callbacks to the listener and records each show, while static methods decide for the
 * whole app whether ads are closed.
 */
package defaultpackage;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zentetec.common.util.SceneStatistics;
import com.zentetec.common.util.SceneStatistics.AdStatisticBuilder;
import com.zentetec.common.utils.thread.ThreadPool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.ThreadMode;

public class AdProvider implements AdStrategyRegistry.AdStrategyListener {
    /**
     * Told about strategy results and relayed ad events; release sets it to null.
     */
    public AdEventListener listener;
    public String unitId;
    public String[] unitIds;
    /**
     * Global switch read by isBlockedByStrategy; while it is false, that check never blocks.
     */
    public static boolean  enabled;
    /**
     * Created lazily by getDefault and then shared by every caller.
     */
    private static AdProvider defaultProvider;
    /**
     * Per-source daily show caps from the strategy, keyed by source (sdk) name; null until a
     * strategy is applied.
     */
    public Map<String, Integer> sourceCountLimits;
    /**
     * Per-source minimum gap between shows, read by filterByLimits as minutes.
     */
    public Map<String, Float> intervalLimits;
    /**
     * Last show time in epoch millis per source; filled by recordShow, or by filterByLimits from
     * preferences on first use.
     */
    public Map<String, Long> sourceShowTimes;
    /**
     * Last config applied; null until a strategy is found.
     */
    public AdStrategyInfo.AdConfigItem strategy;
    public int adType;
    public long requestTime;
    public String scene;
    /**
     * Holds only a suffix until the constructor prepends the scene, e.g. scene "homeVideo" gives
     * "homeVideo_show_ad_time".
     */
    public String showTimeKey = "_show_ad_time";
    public String showCountKey = "_show_ad_count";
    public String sourceShowCountKey = "_source_show_ad_count";
    public String sourceShowTimeKey = "_source_show_ad_time";
    public AdStatisticBuilder statisticBuilder;
    /**
     * Shows today for this scene; the constructor resets it to 0 on a new day and onAdShown
     * increments it.
     */
    public int showCount;
    public Map<String, Integer> sourceShowCounts;
    public AdCacheManager.AdLoader adLoader;
    /**
     * Load id of every loader created here; release clears the list.
     */
    public List<String> loadedIds = new ArrayList<>();
    /**
     * Filled by onAdShown with the adapter's load ids; release cancels each one.
     */
    public List<String> shownIds = new ArrayList<>();
    /**
     * Makes loadStrategy return early; it goes back to false only when a strategy is found or
     * onStrategyLoaded handles a matching event.
     */
    public boolean loadingStrategy;

    public AdProvider(int adType, long requestTime, String scene, String service, String channel) {
        // The preference scene is scene plus service, e.g. "home" + "Video" gives "homeVideo",
        // while statistics keep the plain scene.
        this(adType, requestTime, scene + service, scene, service, channel);
    }

    public AdProvider(int adType, long requestTime, String spScene, String scene, String service, String channel) {
        this.adType = adType;
        this.requestTime = requestTime;
        // spScene, not scene, namespaces the preference keys and is the scene passed to each
        // loader.
        this.scene = spScene;
        showTimeKey = this.scene + showTimeKey;
        showCountKey = this.scene + showCountKey;
        sourceShowCountKey = this.scene + sourceShowCountKey;
        sourceShowTimeKey = this.scene + sourceShowTimeKey;
        // Statistics are tagged with the plain scene and the service, and the builder is also
        // given the show-count key name.
        statisticBuilder = AdStatisticBuilder.newInstance(channel, scene, null, service);
        statisticBuilder.setSpShowCount(showCountKey);
        statisticBuilder.serviceAdScene = scene;
        // The event bus holds each registered subscriber until it is unregistered, so release must
        // be called to drop both registrations.
        EventBus.getDefault().register(this);
        AdStrategyRegistry.getInstance().register(this);
        // This may leave strategy null; the listener is told only once a strategy is present.
        loadStrategy();
        // Day rollover: if the last show time is not today, or was never stored (0L), today's
        // count restarts and both per-source JSON maps are written back as empty objects.
        if (!DateUtils3.isSameDay(System.currentTimeMillis(), AdPreferences.getInstance().readLong(showTimeKey, 0L))) {
            showCount = 0;
            AdPreferences.getInstance().putInt(showCountKey, showCount);
            AdPreferences.getInstance().putString(sourceShowCountKey, "{}");
            AdPreferences.getInstance().putString(sourceShowTimeKey, "{}");
            if (sourceShowCounts != null) {
                sourceShowCounts.clear();
            }
            if (sourceShowTimes != null) {
                sourceShowTimes.clear();
            }
        } else {
            // Same day: resume the count that onAdShown persisted.
            showCount = AdPreferences.getInstance().getInt(showCountKey);
        }
    }

    public String getScene() {
        return scene;
    }

    public String getUnitId() {
        return unitId;
    }

    public long getLastShowTime() {
        // Read from preferences, not a field, so it includes shows recorded by any AdProvider with
        // the same scene key.
        return AdPreferences.getInstance().getLong(showTimeKey, 0L);
    }

    public int getShowCount() {
        return showCount;
    }

    @Override
    public int getAdType() {
        return adType;
    }

    public void release() {
        // Only shown ids are cancelled; loaded ids are just forgotten. Clearing the listener stops
        // adapter tasks already queued for the UI thread, because each one checks it again.
        EventBus.getDefault().unregister(this);
        AdStrategyRegistry.getInstance().unregister(this);
        for (String id : shownIds) {
            AdCacheManager.getInstance().cancel(id, false);
        }
        listener = null;
        loadedIds.clear();
    }

    public void addEntrance(String entrance) {
        statisticBuilder.addEntrance(entrance);
    }

    /**
     * Increments the per-source count and stamps the current time, writing both maps to
     * preferences as JSON on every call; e.g. {"a":2} becomes {"a":3}. Empty names are ignored.
     */
    public final void recordShow(String sdkName) {
        if (TextUtils.isEmpty(sdkName)) {
            return;
        }
        if (sourceShowCounts == null) {
            sourceShowCounts = new HashMap<>();
        }

        // This local shadows the scene-wide showCount field; only the per-source map changes here.
        Integer showCount = sourceShowCounts.get(sdkName);
        if (showCount == null) {
            showCount = 0;
        }
        sourceShowCounts.put(sdkName, showCount+1);
        AdPreferences.getInstance().putString(sourceShowCountKey, new Gson().toJson(sourceShowCounts));

        if (sourceShowTimes == null) {
            sourceShowTimes = new HashMap<>();
        }
        sourceShowTimes.put(sdkName, System.currentTimeMillis());
        AdPreferences.getInstance().putString(sourceShowTimeKey, new Gson().toJson(sourceShowTimes));
    }

    public SceneStatistics.AdStatisticBuilder copyStatisticBuilder() {
        return AdStatisticBuilder.newInstance(statisticBuilder);
    }

    public AdStrategyInfo.AdConfigItem getStrategy() {
        return strategy;
    }

    public void loadStrategy() {
        // The lookup is synchronous; when it finds nothing, loadingStrategy stays true, so later
        // calls return at once until onStrategyLoaded clears it.
        if (loadingStrategy) {
            return;
        }
        loadingStrategy = true;
        strategy = ConfigManager.getInstance().getStrategy(adType, requestTime);
        if (strategy != null) {
            unitId = strategy.getUnitId();
            unitIds = strategy.getAdIds();
            sourceCountLimits = strategy.getSourceCountLimits();
            intervalLimits = strategy.getIntervalLimits();
            loadingStrategy = false;
            // The listener learns whether a non-empty unit id is available, and only while the
            // in-app ad switch is on.
            if (listener != null) {
                if (DeviceRiskChecker.getInstance().isInAppAdSwitch()) {
                    listener.onLoadResult(!TextUtils.isEmpty(unitId));
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStrategyLoaded(StrategyLoadedEvent2 event) {
        // Runs on the main thread; events whose key differs from the one ConfigManager derives
        // from adType and requestTime are ignored.
        String key = ConfigManager.getInstance().getStrategyKey(adType, requestTime);

        if (TextUtils.equals(event.getKey(), key)) {
            // A null config item sets strategy to null but keeps the previous unit id and limits.
            strategy = event.getConfigItem();
            if (strategy != null) {
                unitId = strategy.getUnitId();
                unitIds = strategy.getAdIds();
                Logger.log("AdProvider", "onStrategyLoaded mUnitId:"+unitId+"===mUnitId2:"+(unitIds==null?"":unitIds.length));
                sourceCountLimits = strategy.getSourceCountLimits();
                intervalLimits = strategy.getIntervalLimits();
            }
            // Cleared even when the item is null, so the next loadStrategy call queries again.
            loadingStrategy = false;
            if (listener != null) {
                if (DeviceRiskChecker.getInstance().isInAppAdSwitch()) {
                    Logger.log("AdProvider", "onStrategyLoaded onStrategyLoad mUnitId:"+unitId+"===mUnitId2:"+(unitIds==null?"":unitIds.length));
                    listener.onLoadResult(!TextUtils.isEmpty(unitId));
                }
            }
        }
    }

    @Override
    public void onUpdate() {
        Logger.log("AdProvider", "onUpdate mUnitId:"+unitId+"===mUnitId2:"+(unitIds==null?"":unitIds.length));
        // Registry callback; while a load is pending, loadStrategy returns without doing anything.
        loadStrategy();
    }

    public boolean loadNativeAd(Context context, int layout) {
        Logger.log("AdProvider", "loadNativeAd mUnitId:"+unitId+"===mUnitId2:"+(unitIds==null?"":unitIds.length));
        // The current millis serve as the request id, so two calls in the same millisecond share
        // one.
        return loadNativeAdInternal(context, layout, unitId, String.valueOf(System.currentTimeMillis()));
    }

    /**
     * Returns false with no side effects on loaders when the unit id is empty, ads are closed, or
     * the in-app switch is off. Otherwise it replaces adLoader, so only the newest loader stays
     * referenced, and returns true once the load is handed off, not when an ad arrives.
     */
    public final boolean loadNativeAdInternal(Context context, int layout, String unitId, String requestId) {
        Logger.log("AdProvider", "loadNativeAd unitId:"+unitId);
        if (TextUtils.isEmpty(unitId)) {
            return false;
        }
        // isAdClosed may reset and save the global daily ad counter as a side effect.
        if (isAdClosed()) {
            return false;
        }
        Logger.log("AdProvider", "loadNativeAd isAdClose");
        Logger.log("AdProvider", "isInAppAdSwitch isInAppAdSwitch:"+DeviceRiskChecker.getInstance().isInAppAdSwitch());
        if (!DeviceRiskChecker.getInstance().isInAppAdSwitch()) {
            return false;
        }
        adLoader = AdCacheManager.getInstance().createLoader();

        adLoader.setAdType(adType);
        adLoader.setUnitId(unitId);
        adLoader.setScene(scene);
        // Each loader gets its own copy of the statistics builder, so its events leave this
        // provider's builder unchanged.
        adLoader.setStatisticBuilder(AdStatisticBuilder.newInstance(statisticBuilder));

        adLoader.setRequestId(requestId);
        adLoader.setContext(context);
        adLoader.setSize(context, layout, 0, 5);
        adLoader.setTimeout(context, 30);
        adLoader.prepareView(context);
        adLoader.setLayout(context, layout, 0);
        // The adapter is tagged with this load id, so every listener callback reports the load id
        // rather than the ad unit id.
        String loadId = adLoader.getLoadId();
        loadedIds.add(loadId);
        adLoader.setListener(new AdListenerAdapter(loadId));

        // Drops capped or too-recent sources from the loader's source map before the load starts.
        filterByLimits(adLoader.getAdSources());
        AdCacheManager.getInstance().load(context, adLoader);

        statisticBuilder.statistic(SceneStatistics.Qb);
        return true;
    }

    /**
     * Same gates as the native path in a different order. A loader that is still loading is kept
     * and reported as success, and no second load starts.
     */
    public boolean loadFullscreenAd(Activity activity, int layout) {
        Logger.log("AdProvider", "loadFullscreenAd start");
        if (!DeviceRiskChecker.getInstance().isInAppAdSwitch()) {
            return false;
        }
        Logger.log("AdProvider", "loadFullscreenAd isInAppAdSwitch:"+ DeviceRiskChecker.getInstance().isInAppAdSwitch());
        if (TextUtils.isEmpty(unitId)) {
            return false;
        }
        Logger.log("AdProvider", "loadFullscreenAd mUnitId:"+unitId);
        if (isAdClosed()) {
            return false;
        }
        Logger.log("AdProvider", "loadFullscreenAd isAdClose");

        if (adLoader != null) {
            if (adLoader.isLoading()) {
                return true;
            }
        }
        adLoader = AdCacheManager.getInstance().createLoader();

        adLoader.setAdType(adType);
        adLoader.setUnitId(unitId);
        adLoader.setScene(scene);
        adLoader.setStatisticBuilder(AdStatisticBuilder.newInstance(statisticBuilder));

        adLoader.setContext(activity);
        adLoader.setActivity(activity);
        adLoader.setBounds(activity, 0, 0, 0);
        adLoader.setSize(activity, layout, 0, 5);
        adLoader.setTimeout(activity, 30);
        adLoader.prepareView(activity);
        adLoader.setLayout(activity, layout, 0);
        String loadId = adLoader.getLoadId();
        loadedIds.add(loadId);
        adLoader.setListener(new AdListenerAdapter(loadId));

        filterByLimits(adLoader.getAdSources());
        AdCacheManager.getInstance().load(activity, adLoader);

        statisticBuilder.statistic(SceneStatistics.Qb);
        return true;
    }

    public void cancelAd(String unitId) {
        // Also cancels an id that was never shown; the remove does nothing in that case.
        shownIds.remove(unitId);
        AdCacheManager.getInstance().cancel(unitId, false);
    }

    public void reportAdStatus(String sdkName, String sdkId) {
        // Sends two statistics events on a copy of the builder tagged with the given sdk name and
        // id.
        AdStatisticBuilder builder = AdStatisticBuilder.newInstance(statisticBuilder)
                .addSdkName(sdkName)
                .addUnitId(sdkId);
        builder.statistic(SceneStatistics.tr);
        builder.statistic(SceneStatistics.wM);
    }

    public void setListener(AdEventListener listener) {
        this.listener = listener;
    }

    /**
     * Removes entries from adHashMap in place: first sources whose daily count reached their cap,
     * then sources shown more recently than their interval allows. While the in-memory maps are
     * still null, counts and times are loaded from their preference JSON.
     */
    public void filterByLimits(Map<String, BiddingAdInfo> adHashMap) {
        if (sourceCountLimits != null) {
            if (sourceShowCounts == null) {
                sourceShowCounts = new HashMap<String, Integer>();
                String sourceShowCountString = AdPreferences.getInstance().getString(sourceShowCountKey, "{}");
                // Gson parses JSON numbers in a raw HashMap as Double, hence the cast and
                // intValue; an entry that fails is logged and skipped.
                HashMap<?, ?> sourceShowCountMap = new Gson().fromJson(sourceShowCountString, HashMap.class);
                Set<?> keySet = sourceShowCountMap.keySet();
                for (Object key : keySet) {
                    try {
                        Double value = (Double) sourceShowCountMap.get(key);
                        sourceShowCounts.put((String) key, value.intValue());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            Set[] keySets = new Set[] {sourceCountLimits.keySet()};
            for (Set keySet : keySets) {
                Iterator keyIterator = keySet.iterator();
                while (keyIterator.hasNext()) {
                    String key = (String) keyIterator.next();
                    // A source with no recorded show is never removed by the count check.
                    if (sourceShowCounts.containsKey(key)) {
                        int showCount = sourceShowCounts.get(key);
                        int countLimit = sourceCountLimits.get(key);
                        // Example: limit 3 with count 3 removes the source; count 2 keeps it.
                        if (showCount >= countLimit) {
                            adHashMap.remove(key);
                        }
                    }
                }
            }
        }

        if (intervalLimits != null) {
            if (sourceShowTimes == null) {
                sourceShowTimes = new HashMap<>();
                String sourceShowTimeString = AdPreferences.getInstance().getString(sourceShowTimeKey, "{}");
                HashMap<?, ?> sourceShowTimeMap = new Gson().fromJson(sourceShowTimeString, HashMap.class);
                Set<?> keySet = sourceShowTimeMap.keySet();
                for (Object key : keySet) {
                    try {
                        Double value = (Double) sourceShowTimeMap.get(key);
                        sourceShowTimes.put((String) key, value.longValue());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // One timestamp is used for every source in this pass.
            long nowTime = System.currentTimeMillis();

            Set[] keySets = new Set[] {intervalLimits.keySet()};
            for (Set keySet : keySets) {
                Iterator keyIterator = keySet.iterator();
                while (keyIterator.hasNext()) {
                    String key = (String) keyIterator.next();
                    Long showTime = sourceShowTimes.get(key);

                    // A source with no recorded show time passes the interval check.
                    if (showTime == null) {
                        continue;
                    }
                    if (adHashMap.containsKey(key)) {
                        if (intervalLimits.containsKey(key)) {
                            float intervalValue = intervalLimits.get(key);
                            // the interval limit is given in minutes
                            if (nowTime - showTime < intervalValue * 60000.0F) {
                                // Example: interval 1.5 requires 90,000 ms; a show 60,000 ms ago
                                // removes the source and logs a request_interval error for it.
                                adHashMap.remove(key);
                                SceneStatistics.AdStatisticBuilder.newInstance(statisticBuilder)
                                        .addSdkName(key)
                                        .addError("request_interval")
                                        .statistic(SceneStatistics.Pg);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Relays loader callbacks to the provider's listener, tagged with the load id passed in and
     * stored as unitId. Most callbacks post to the UI thread and check listener again there, since
     * release may clear it in between; onAdShowFailed calls the listener directly on the caller's
     * thread.
     */
    public class AdListenerAdapter extends AdListenerBase {
        public String unitId;

        public AdListenerAdapter(String unitId) {
            this.unitId = unitId;
        }

        @Override
        public void onAdLoaded(AdInfo adInfo) {

        }

        @Override
        public void onAdClicked(AdInfo adInfo) {
            final String unitId = this.unitId;
            if (listener != null) {
                ThreadPool.runUITask(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onClicked(unitId);
                        }
                    }
                });
            }
        }

        @Override
        public void onAdEntered(AdInfo adInfo) {
            final String unitId = this.unitId;
            if (listener != null) {
                ThreadPool.runUITask(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onEntered(unitId);
                        }
                    }
                });
            }
        }

        @Override
        public void onRenderSuccess() {
            final String unitId = this.unitId;
            if (listener != null) {
                ThreadPool.runUITask(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onRendered(unitId);
                        }
                    }
                });
            }
        }

        @Override
        public void onAdShown(final AdInfo adInfo) {
            // The listener task is posted first, then the scene-wide time and count are saved and
            // recordShow updates the per-source maps. adInfo must be non-null, because sdkName is
            // called on it outside the null check.
            String unitId = this.unitId;
            shownIds.add(unitId);
            if (listener != null) {
                final String unId = unitId;
                ThreadPool.runUITask(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null && adInfo != null) {
                            int bidding = 0;
                            String realUnitId = "";
                            if (adInfo instanceof BiddingAdInfo) {
                                bidding = ((BiddingAdInfo) adInfo).getBidding();
                                realUnitId = ((BiddingAdInfo) adInfo).getRealUnitId();
                            }
                            // Reported ecpm is the real ecpm when positive, else getMyEcpm,
                            // divided by ten; e.g. 250 gives 25.0. Ads that are not BiddingAdInfo
                            // report bidding 0 and an empty real unit id.
                            listener.onShown(unId, adInfo.getPlacementId(), realUnitId, (adInfo.getRealEcpm() > 0 ? adInfo.getRealEcpm() : adInfo.getMyEcpm()) / 10.0, bidding);
                        }
                    }
                });
            }
            AdPreferences.getInstance().putLong(showTimeKey, System.currentTimeMillis());
            // Pre-increment, so the stored value is the new count, e.g. 4 becomes 5 in both the
            // field and preferences.
            AdPreferences.getInstance().putInt(showCountKey, ++showCount);

            recordShow(adInfo.sdkName());
        }

        @Override
        public void onAdShowFailed(AdInfo adInfo, String s) {
            if (listener != null) {
                listener.onShowFailed(s);
            }
        }

        @Override
        public void onAdDismissed(AdInfo adInfo) {
            final String unitId = this.unitId;
            if (listener != null) {
                ThreadPool.runUITask(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onDismissed(unitId);
                        }
                    }
                });
            }
        }

        @Override
        public void onAdLoadFailed() {
            // The base handler runs first, then the listener is notified with the load id.
            super.onAdLoadFailed();
            if (listener != null) {
                ThreadPool.runUITask(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onLoadFailed(unitId);
                        }
                    }
                });
            }
        }
    }

    /**
     * The app's shared rewarded-video loader (the video zone), made on first use: scenes that load
     * their videos through it share its cache and daily counts.
     */
    public static synchronized AdProvider getDefault() {
        // Synchronized, so concurrent first calls build one instance; its constructor registers it
        // with the bus and the registry.
        if (defaultProvider == null) {
            defaultProvider = new AdProvider(0, 16777216L, "default", "rewardVideo", null);
        }
        return defaultProvider;
    }

    /**
     * True when the strategy switch blocks ads, the rate guide should show, or today's global ad
     * count has reached the daily cap. Example: cap 5 with count 5 today returns true and reports
     * in_d_ct; count 5 from yesterday is reset to 0 and false is returned.
     */
    public static boolean  isAdClosed() {
        boolean b = isBlockedByStrategy() || shouldShowRateGuide();
        if (!b) {
            AdCloseConfig.getInstance().setEnabled(true);
            Integer dayMax = AdCloseConfig.getInstance().getLimit();
            // A cap of 0 or less turns the daily check off; otherwise the counter is saved
            // whenever the cap is not reached.
            if (dayMax > 0) {
                long time = AdCounter.getTime();
                int count = AdCounter.getCount();
                if (DateUtils3.isToday(time) && dayMax <= count) {
                    Analytics.reportEvent("in_d_ct", "ct", String.valueOf(dayMax));
                    return true;
                } else if (!DateUtils3.isToday(time)) {
                    AdCounter.setCount(0);
                }
                AdCounter.save();
            }
        }
        return b;
    }

    public static boolean  shouldShowRateGuide() {
        AdSwitchConfig.AdSwitchItem config = (AdSwitchConfig.AdSwitchItem) ConfigManager2.getInstance().getConfig(142, AdSwitchConfig.class);
        // True only when the config exists, its rate-guide flag is on, and the stored
        // NEED_SHOW_RATE_GUIDE flag (default true) is still set.
        return null != config && config.isRateGuideEnabled() && PreferenceHelper.getInstance().getBoolean("NEED_SHOW_RATE_GUIDE", true);
    }

    public static boolean  isBlockedByStrategy() {
        // Never blocks while the static flag is false; otherwise a missing config blocks ads, and
        // a present one blocks when its switch is on.
        if (!enabled) {
            return false;
        }

        AdSwitchConfig.AdSwitchItem item = (AdSwitchConfig.AdSwitchItem)ConfigManager2.getInstance().getConfig(139, AdSwitchConfig.class);
        return item != null ? item.isAdSwitchOn() : true;
    }

    /**
     * The review (blocked) mode the idiom game hides its rewards in: isBlockedByStrategy.
     */
    public static boolean  isReviewMode() {
        return isBlockedByStrategy();
    }

    public static void  setEnabled(boolean enabled) {
        AdProvider.enabled = enabled;
    }
}
