package defaultpackage;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zentetec.common.util.SceneStatistics;
import com.zentetec.common.utils.thread.ThreadPool;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The ads of the app, loaded and waiting to show, each under the key of the load that got it.
 * A load (AdLoader) runs a WaterfallAdLoader over the sources that the remote config lists for its
 * unit; the loaded ad stays cached until it is shown and closed (close) or cancelled. The loader's
 * listener hears the ad load, show, get clicked and close, or every source fail.
 */
public final class AdCacheManager {

    private static final AdCacheManager INSTANCE = new AdCacheManager();

    private final Map<String, AdLoader> loads = new HashMap<>();

    private AdCacheManager() {
    }

    public static AdCacheManager getInstance() {
        return INSTANCE;
    }

    public AdLoader createLoader() {
        return new AdLoader();
    }

    /**
     * Starts the load; it replaces whatever was cached under the same key.
     */
    public void load(Context context, AdLoader loader) {
        cancel(loader.getLoadId(), false);
        synchronized (this) {
            loads.put(loader.getLoadId(), loader);
        }
        loader.context = context;
        loader.start();
    }

    synchronized AdLoader loader(String key) {
        return key == null ? null : loads.get(key);
    }

    public boolean isLoading(String key) {
        AdLoader loader = loader(key);
        return loader != null && loader.loading;
    }

    public boolean isCached(String key) {
        AdLoader loader = loader(key);
        return loader != null && loader.loaded != null;
    }

    /**
     * The loaded ad (an AdInfo), or null.
     */
    public Object getAd(String key) {
        AdLoader loader = loader(key);
        return loader == null ? null : loader.loaded;
    }

    /**
     * Whether an ad waits under the key that no screen shows yet and none has shown.
     */
    public boolean hasCachedAd(String key, SceneStatistics.AdStatisticBuilder statistic) {
        AdLoader loader = loader(key);
        boolean cached = loader != null && loader.loaded != null && !loader.inUse && !loader.shown;
        if (statistic != null) {
            SceneStatistics.AdStatisticBuilder.newInstance(statistic)
                    .addKeyValue("cached", String.valueOf(cached))
                    .statistic(SceneStatistics.SHOW_REQUEST);
        }
        return cached;
    }

    public void setListener(String key, AdListenerBase listener) {
        AdLoader loader = loader(key);
        if (loader != null) {
            loader.setListener(listener);
        }
    }

    public void setInUse(String key, boolean inUse) {
        AdLoader loader = loader(key);
        if (loader != null) {
            loader.inUse = inUse;
        }
    }

    public boolean isRewardVideo(String key) {
        AdLoader loader = loader(key);
        return loader != null && loader.rewardVideo;
    }

    /**
     * The config name of the network that gave the ad.
     */
    public String getSdkName(Object ad) {
        for (AdLoader loader : snapshot()) {
            if (loader.loaded != null && loader.loaded == ad) {
                return loader.loadedName;
            }
        }
        return "";
    }

    public String getUnitId(Object ad) {
        return ad instanceof AdInfo ? ((AdInfo) ad).getPlacementId() : "";
    }

    /**
     * The frame layout the ad's load asked for (AdLoader.setLayout), or 0.
     */
    public int getFrameLayout(String key) {
        AdLoader loader = loader(key);
        return loader == null ? 0 : loader.layout;
    }

    /**
     * Puts the loaded ad's view in the holder as its load asked: at the load's index among the
     * holder's children, with the load's margins added to those of params and at least the load's
     * size (setBounds, setSize and setLayout, in dp); the ad is then in use. False when the ad has
     * no view.
     */
    public boolean placeAd(String key, ViewGroup holder, ViewGroup.MarginLayoutParams params) {
        AdLoader loader = loader(key);
        Object ad = loader == null ? null : loader.loaded;
        View view = ad instanceof ViewProvider ? ((ViewProvider) ad).getView() : null;
        if (view == null) {
            return false;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        params.setMargins(params.leftMargin + ScreenUtil.dp2px(loader.margins[0]),
                params.topMargin + ScreenUtil.dp2px(loader.margins[1]),
                params.rightMargin + ScreenUtil.dp2px(loader.margins[2]), params.bottomMargin);
        view.setMinimumWidth(ScreenUtil.dp2px(loader.minWidth));
        view.setMinimumHeight(ScreenUtil.dp2px(loader.minHeight));
        holder.addView(view, Math.min(loader.index, holder.getChildCount()), params);
        loader.inUse = true;
        return true;
    }

    /**
     * The ad has been shown and closed: it is released and its loader's listener hears it.
     */
    public void close(String key) {
        AdLoader loader;
        synchronized (this) {
            loader = key == null ? null : loads.remove(key);
        }
        if (loader != null) {
            loader.finish(true);
        }
    }

    /**
     * Drops the load or ad under the key; the listener hears the dismissal only if notify.
     */
    public void cancel(String key, boolean notify) {
        AdLoader loader;
        synchronized (this) {
            loader = key == null ? null : loads.remove(key);
        }
        if (loader != null) {
            loader.finish(notify);
        }
    }

    private synchronized List<AdLoader> snapshot() {
        return new java.util.ArrayList<>(loads.values());
    }

    /**
     * The source of a network, by the name the config gives it; null for a network the app has
     * no wrapper for.
     */
    static BiddingAdInfo createSource(String sdkName, Activity activity) {
        switch (sdkName) {
            case "gromore":
                return new SplashAdWrapper(activity);
            case "csj":
                return new BannerAdController(activity, 0);
            case "baidu":
                return new BaiduBannerAdapter(activity, 0);
            default:
                return null;
        }
    }

    /**
     * The key prefix of a feature's usage counters.
     */
    public static String buildPrefix(int randomTimes, String featureName, String style, String position) {
        return featureName + "_" + style + "_" + position + "_" + randomTimes;
    }

    /**
     * One load: the unit it is for, the sources it may try, how its ad is to be laid out, and what
     * came of it.
     */
    public static class AdLoader {

        private String loadId;
        private String unitId;
        private SceneStatistics.AdStatisticBuilder statisticBuilder;
        private Context context;
        private Activity activity;
        private int layout;
        private int index;
        private int minWidth;
        private int minHeight;
        private final int[] margins = new int[3];
        private int timeoutSeconds = 30;
        private boolean rewardVideo;
        private AdListenerBase listener;
        private Map<String, BiddingAdInfo> sources;
        private String scene;
        WaterfallAdLoader waterfall;

        private boolean loading;
        private boolean inUse;
        private boolean shown;
        private AdInfo loaded;
        private String loadedName;
        private final Runnable timeout = () -> {
            if (loading) {
                fail("timeout");
            }
        };

        /**
         * The ad type and the scene chose the unit already (setUnitId); the load needs neither.
         */
        public void setAdType(int adType) {
        }

        public void setUnitId(String unitId) {
            this.unitId = unitId;
        }

        /**
         * The scene the waterfall records its request for (PageTracker.recordRequest).
         */
        public void setScene(String scene) {
            this.scene = scene;
        }

        public void setStatisticBuilder(SceneStatistics.AdStatisticBuilder statisticBuilder) {
            this.statisticBuilder = statisticBuilder;
        }

        public void setRequestId(String requestId) {
            this.loadId = requestId;
        }

        public void setContext(Context context) {
            this.context = context;
        }

        public void setActivity(Activity activity) {
            this.activity = activity;
        }

        /**
         * The ad's margins, in dp, where it is placed (placeAd).
         */
        public void setBounds(Context context, int left, int top, int right) {
            this.context = context;
            margins[0] = left;
            margins[1] = top;
            margins[2] = right;
        }

        /**
         * The frame layout (as setLayout) and the least width and height of the ad's view, in dp.
         */
        public void setSize(Context context, int layout, int width, int height) {
            this.layout = layout;
            this.minWidth = width;
            this.minHeight = height;
        }

        public void setTimeout(Context context, int seconds) {
            this.timeoutSeconds = seconds;
        }

        public void prepareView(Context context) {
            this.context = context;
        }

        /**
         * The layout the ad shows in when its show names none (AdIntent.Builder), and where its
         * view goes among the children of what holds it (placeAd).
         */
        public void setLayout(Context context, int layout, int index) {
            this.layout = layout;
            this.index = index;
        }

        public void setRewardVideo(boolean rewardVideo) {
            this.rewardVideo = rewardVideo;
        }

        public void setListener(AdListenerBase listener) {
            this.listener = listener;
        }

        public String getLoadId() {
            if (loadId == null) {
                loadId = UUID.randomUUID().toString();
            }
            return loadId;
        }

        public boolean isLoading() {
            return loading;
        }

        /**
         * The sources the config lists for the unit, by network name, in priority order. A caller
         * may drop sources from it before the load starts.
         */
        public Map<String, BiddingAdInfo> getAdSources() {
            if (sources == null) {
                sources = new LinkedHashMap<>();
                Activity host = activity != null ? activity : (context instanceof Activity ? (Activity) context : null);
                Iterator<AdConfigManager.SourceConfig> sorted = AdConfigManager.getInstance().getSortedSources(unitId);
                while (sorted.hasNext()) {
                    AdConfigManager.SourceConfig config = sorted.next();
                    BiddingAdInfo source = createSource(config.getSdkName(), host);
                    if (source != null) {
                        source.setMyEcpm(config.getEcpm());
                        source.setPriority(String.valueOf(config.getPriority()));
                        sources.put(config.getSdkName(), source);
                    }
                }
            }
            return sources;
        }

        /**
         * The waterfall tries the sources left in getAdSources, by the names the config gives them.
         */
        void start() {
            getAdSources();
            loading = true;
            waterfall = new WaterfallAdLoader(context, unitId);
            waterfall.adsByName.putAll(sources);
            for (BiddingAdInfo source : sources.values()) {
                source.setListener(waterfall);
            }
            waterfall.setStatisticBuilder(statisticBuilder);
            waterfall.setSourceName(scene);
            waterfall.setListener(waterfallListener);
            ThreadPool.runUITask(timeout, timeoutSeconds * 1000L);
            waterfall.load();
        }

        private void fail(String reason) {
            loading = false;
            ThreadPool.removeUITaskCallbacks(timeout);
            if (statisticBuilder != null) {
                SceneStatistics.AdStatisticBuilder.newInstance(statisticBuilder).addFail(reason)
                        .statistic(SceneStatistics.FAIL);
            }
            AdCacheManager.getInstance().cancel(getLoadId(), false);
            if (listener != null) {
                listener.onAdLoadFailed();
            }
        }

        private void finish(boolean notify) {
            loading = false;
            ThreadPool.removeUITaskCallbacks(timeout);
            AdInfo ad = loaded;
            loaded = null;
            waterfall.reset();
            for (BiddingAdInfo source : sources.values()) {
                source.setListener(null);
                source.destroy();
            }
            if (notify && listener != null && ad != null) {
                listener.onAdDismissed(ad);
            }
        }

        private final AdLoadListener waterfallListener = new AdLoadListener() {
            @Override
            public void onAdLoaded(AdInfo adInfo) {
                if (!loading) {
                    return;
                }
                loading = false;
                ThreadPool.removeUITaskCallbacks(timeout);
                loaded = adInfo;
                for (Map.Entry<String, BiddingAdInfo> source : sources.entrySet()) {
                    if (source.getValue() == adInfo) {
                        loadedName = source.getKey();
                    }
                }
                if (listener != null) {
                    listener.onAdLoaded(adInfo);
                    listener.onRenderSuccess();
                }
            }

            /**
             * Every source failed; errorMsg is the waterfall's log of their errors.
             */
            @Override
            public void onAdFailed(AdInfo adInfo, String errorMsg) {
                if (loading) {
                    fail(errorMsg);
                }
            }

            @Override
            public void onAdDisplayed(AdInfo adInfo) {
                shown = true;
                if (listener != null) {
                    listener.onAdShown(adInfo);
                }
            }

            @Override
            public void onAdTapped(AdInfo adInfo) {
                if (listener != null) {
                    listener.onAdClicked(adInfo);
                }
            }

            @Override
            public void onAdClosed() {
                AdCacheManager.getInstance().close(getLoadId());
            }
        };
    }
}
