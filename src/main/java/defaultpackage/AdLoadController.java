/*
 * Runs a chain of ad steps, numbered 1 to 4, for one zone. loadAndShow shows an ad already cached
 * for a step. Otherwise it starts a load and sets load2Show, so the load-finish callback shows the
 * ad. The listener registered in the constructor moves adIndex forward on failure, on the 8-second
 * timeout, or on close when autoNextStep is set, and preloads the following step through
 * loadNextAd. The listener, the timeout task and the public methods share the fields loading,
 * load2Show, timedOut, pendingShow and cacheKey. Steps 1 and 4 render inside the view's container,
 * and steps 2 and 3 open full screen.
 */
package defaultpackage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.components.Nasa;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.zentetec.common.util.SceneStatistics;
import com.zentetec.common.utils.thread.ThreadPool;
import com.zentetec.xy.R;
import com.ui.overlay.AdClickState;

import java.lang.ref.WeakReference;

public class AdLoadController extends Presenter<AdCallback2> implements AdHost {

    /**
     * Created per controller. Loads, the strategy config, placement keys, the shown-ad list and
     * statistic builders all come from it.
     */
    private final AdSceneManager adLoader;
    private final long zoneId;

    private boolean autoLoad;//当前Controller总控
    private boolean loading;//当前Controller当前加载控制
    private int adIndex;//当前Controller 广告索引
    private int adStep;//加载步数，最多到4；zone id 为8时不加载第4步
    /**
     * Completion task passed to loadAndShow. Every path that calls onComplete sets it to null
     * right after, so one assignment completes at most once.
     */
    private DelayedTask loadCallback;
    /**
     * When true, a failure, timeout or close of the current step moves to the next index and shows
     * it. It is set to false before that hop, so one loadAndShow with autoNext true advances at
     * most one extra step.
     */
    private boolean autoNextStep;

    /**
     * Held weakly so the controller does not keep the screen alive. Each use checks for null and
     * isFinishing first.
     */
    private WeakReference<Activity> activityRef;
    /**
     * Set when loadAndShow had to start a load. onAdLoadFinish shows the ad only while this is
     * true, then clears it.
     */
    private boolean load2Show;
    /**
     * Set by the timeout task and reset by startTimeout. A load that finishes after the timeout is
     * not shown, because the chain has already moved on.
     */
    private boolean timedOut;
    /**
     * Key of the ad currently shown, set on impression and cleared by the matching close. While it
     * is non-empty, the failure and timeout paths do not complete loadCallback.
     */
    private String cacheKey;
    /**
     * Mirrors onAdLoadFailure but leaves load2Show as it was and does not notify the view. For
     * example, with adIndex 2 and load2Show still true from loadAndShow, a timeout calls
     * loadAndShow(activity, 3, false, true, loadCallback).
     */
    private DelayedTask timeoutTask = new DelayedTask(1) {
        @Override
        public void run() {
            adLoader.copyStatisticBuilder().addFail("request_time_out").statistic(SceneStatistics.FAIL);
            timedOut = true;
            loading = false;
            // There is no step after 4. The callback completes only if nothing is showing and no
            // automatic hop is pending.
            if (adIndex >= 4) {
                if (loadCallback != null && !autoNextStep && TextUtils.isEmpty(cacheKey)) {
                    loadCallback.onComplete();
                    loadCallback = null;
                }
                return;
            }
            adIndex ++;
            if (activityRef != null && activityRef.get() != null && !activityRef.get().isFinishing()) {
                if (load2Show) {
                    autoNextStep = false;
                    loadAndShow(activityRef.get(), adIndex, autoNextStep, true, loadCallback);
                    return;
                }
            }
            // Without a live screen or a pending show, the next step is only preloaded and the
            // caller's callback is completed.
            loadNextAd();
            if (loadCallback != null && !autoNextStep && TextUtils.isEmpty(cacheKey)) {
                loadCallback.onComplete();
                loadCallback = null;
            }
        }
    };
    private boolean pendingShow;//是否等待远程配置加载完成后加载一次广告
    /**
     * Holder for the inline ad view built by showAd. clearAdCache drops it.
     */
    private AdViewHolder adViewHolder;

    /**
     * Builds the scene manager for the zone and registers the listener whose callbacks drive the
     * step chain described above.
     */
    public AdLoadController(final Context context, long zoneId, String entrance,
                            String placementId) {
        super(AppContext.getContext());
        this.zoneId = zoneId;
        adLoader = new AdSceneManager(zoneId, entrance, placementId);
        adLoader.setDataCallback(new AdEventListener() {
            @Override
            public void onAdShow(String cacheKey) {
                super.onAdShow(cacheKey);
                // The instanceof check also filters out a null view.
                if (getView() instanceof AdCallback2) {
                    getView().onAdShow();
                }
            }

            @Override
            public void onAdClicked(String cacheKey) {
                super.onAdClicked(cacheKey);
                AdClickState.setClicked(true);
                Logger.d("wsLog", "onAdClicked: " + cacheKey);
            }

            @Override
            public void onAdClosed(String cacheKey) {
                super.onAdClosed(cacheKey);
                Logger.d("wsLog", "onAdClosed cacheKey：" + cacheKey + " key right: "
                        + TextUtils.equals(cacheKey, AdLoadController.this.cacheKey)
                        + " mIsAutoNextStep: " + autoNextStep);
                cancelTimeout();
                // Closes for any other key are ignored, so only the ad this controller is tracking
                // advances the chain.
                if (TextUtils.equals(cacheKey, AdLoadController.this.cacheKey)) {
                    AdLoadController.this.cacheKey = null;
                    if (activityRef != null && activityRef.get() != null && !activityRef.get().isFinishing()) {
                        // Closing step 2 with autoNextStep set shows step 3 with autoNext false,
                        // so closing step 3 then completes the callback instead of chaining again.
                        if (autoNextStep && adIndex < 4) {
                            autoNextStep = false;
                            adIndex++;
                            loadAndShow(activityRef.get(), adIndex, autoNextStep, true, loadCallback);
                        } else if (loadCallback != null) {
                            loadCallback.onComplete();
                            loadCallback = null;
                        }
                    } else if (loadCallback != null) {
                        loadCallback.onComplete();
                        loadCallback = null;
                    }
                    if (getView() instanceof AdCallback2) {
                        getView().onAdClose();
                    }
                    // Removed from the shown list only after the callback and view have been
                    // handled.
                    adLoader.getShownAdList().remove(cacheKey);
                }
            }

            @Override
            public void onAdDismiss(String cacheKey) {
                super.onAdDismiss(cacheKey);
                Logger.d("wsLog", "onAdClosed cacheKey：" + cacheKey + " key right: "
                        + TextUtils.equals(cacheKey, AdLoadController.this.cacheKey)
                        + " mIsAutoNextStep: " + autoNextStep);
            }

            @Override
            public void onAdLoadFinish(String cacheKey) {
                super.onAdLoadFinish(cacheKey);
                Logger.d("wsLog", "onAdLoadFinish: " + cacheKey + " mLoad2Show: " + load2Show);
                // Clearing loading lets loadNextAd preload again.
                loading = false;
                cancelTimeout();
                if (getView() instanceof AdCallback2) {
                    getView().onAdReady();
                }
                if (load2Show) {
                    load2Show = false;
                    Activity activity = activityRef.get();
                    // A timed-out load is not shown, because the timeout task may already have
                    // advanced to the next index.
                    if (activity != null && !activity.isFinishing() && !timedOut) {
                        showAd(activity, adIndex, cacheKey, loadCallback);
                    }
                }
            }

            @Override
            public void onAdLoadFailure(String errorCode) {
                super.onAdLoadFailure(errorCode);
                Logger.d("wsLog", "onAdLoadFailure: " + errorCode);
                loading = false;
                // Copies autoNextStep into load2Show, so an automatic chain shows the next step.
                // Without autoNext, the next step is only preloaded.
                load2Show = autoNextStep;
                cancelTimeout();
                if (getView() instanceof AdCallback2) {
                    getView().onAdLoadFailure(adIndex);
                }
                if (adIndex >= 4) {
                    if (loadCallback != null && !autoNextStep && TextUtils.isEmpty(cacheKey)) {
                        loadCallback.onComplete();
                        loadCallback = null;
                    }
                    return;
                }
                adIndex ++;
                if (activityRef != null && activityRef.get() != null && !activityRef.get().isFinishing()) {
                    if (load2Show) {
                        autoNextStep = false;
                        loadAndShow(activityRef.get(), adIndex, autoNextStep, true, loadCallback);
                        return;
                    }
                }
                loadNextAd();
                if (loadCallback != null && !autoNextStep && TextUtils.isEmpty(cacheKey)) {
                    loadCallback.onComplete();
                    loadCallback = null;
                }
            }

            @Override
            public void onAdImpression(String cacheKey, String adUnitId, String source, double ecpm, int payType) {
                super.onAdImpression(cacheKey, adUnitId, source, ecpm, payType);
                Logger.d("wsLog", "onAdImpression cacheKey：" + cacheKey + " placementId: " + adUnitId
                        + " adEcpm: " + ecpm + " bidding: " + payType);
                cancelTimeout();
                // The previously shown ad is dismissed before the new key replaces it, so the
                // controller tracks one shown key at a time.
                if (!TextUtils.isEmpty(AdLoadController.this.cacheKey)) {
                    adLoader.dismissAd(AdLoadController.this.cacheKey);
                }

                // Steps 2 and 3 are the full-screen ones. Both toasts are shown only for them.
                if (adIndex == 2 || adIndex == 3) {
                    showRedToast();
                    showDownloadToast();
                }
                load2Show = false;
                AdLoadController.this.cacheKey = cacheKey;
                if (getView() instanceof AdCallback2) {
                    // The play record is keyed by source, falling back to the unit id. It and the
                    // show count update only when a view is attached.
                    PlayRecordManager.getInstance().addUnit(
                            TextUtils.isEmpty(source) ? adUnitId : source,
                            ecpm, payType);
                    getView().onAdImpression(true, true, adIndex);
                    AdCounter.setShowCount(AdCounter.getShowCount() + 1);
                }
                // After an impression, the following step is preloaded so it is ready when this ad
                // closes.
                loadNextAd();
                boolean isRewardVideo = AdCacheManager.getInstance().isRewardVideo(cacheKey);
                Logger.d("wslog", "isRewardVideo-----" + isRewardVideo);
                if (isRewardVideo) {
                    UploadReporter.getInstance().reportAdId(adUnitId);
                }
            }

            @Override
            public void onStrategyLoad(boolean result) {
                Logger.d("wsLog", "onStrategyLoad success：" + result + " mIsAutoNextStep: " + autoNextStep);
                if (getView() instanceof AdCallback2) {
                    getView().onStrategyLoad();
                }
                // A successful strategy load retries loadAd for the current index when loadAd had
                // deferred because no config existed. Otherwise a deferred request just completes
                // the callback.
                if (result && pendingShow && activityRef != null && activityRef.get() != null) {
                    AdStrategy.CachedAd strategyConfig = adLoader.getStrategyConfig();
                    if (strategyConfig != null) {
                        AdLoadController.this.onAdReady(strategyConfig);
                    }
                    pendingShow = false;
                    loadAd(activityRef.get(), adIndex);
                } else {
                    if (pendingShow && loadCallback != null) {
                        loadCallback.onComplete();
                        loadCallback = null;
                    }
                    pendingShow = false;
                }
            }
        });
    }

    private void onAdReady(AdStrategy.CachedAd config) {

    }

    /**
     * Removes the pending timeout from the UI-thread queue. Every load outcome calls this so a
     * stale timeout does not fire.
     */
    private void cancelTimeout() {
        ThreadPool.removeUITaskCallbacks(timeoutTask);
    }

    /**
     * Uses the application context, so the toast does not depend on the ad's screen. It sits
     * bottom-end, offset 30 by 122.
     */
    private void showDownloadToast() {
        Context applicationContext = AppContext.getContext();
        if (applicationContext == null) {
            return;
        }
        Toast toast = new Toast(applicationContext);
        View inflate = LayoutInflater.from(applicationContext)
                .inflate(R.layout.ad_video_toast_download, null, false);
        toast.setView(inflate);
        // Keeps the download toast at the bottom-end corner of the screen.
        toast.setGravity(Gravity.END | Gravity.BOTTOM, 30, 122);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
        VdsAgent.showToast(toast);
    }

    /**
     * Same as the download toast, but pinned to the top and stretched across the width.
     */
    private void showRedToast() {
        Context applicationContext = AppContext.getContext();
        if (applicationContext == null) {
            return;
        }
        Toast toast = new Toast(applicationContext);
        View inflate = LayoutInflater.from(applicationContext)
                .inflate(R.layout.ad_video_toast_red, null, false);
        toast.setView(inflate);
        toast.setGravity(Gravity.FILL_HORIZONTAL | Gravity.TOP, 0, 122);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
        VdsAgent.showToast(toast);
    }

    @Override
    public AdStrategy.CachedAd getCurrentAd() {
        return adLoader.getStrategyConfig();
    }

    /**
     * Preloads step adStep + 1 when automatic loading is on and no load is in flight. If autoLoad
     * is off, it completes the callback and stops. adStep is capped at 4. Zone 8 stops at step 3,
     * but adStep still becomes 4, so later calls also return early. Example: adStep 2 becomes 3,
     * and loadAd(activity, 3) runs.
     */
    private void loadNextAd() {
        if (!autoLoad) {
            if (loadCallback != null) {
                loadCallback.onComplete();
                loadCallback = null;
            }
            return;
        }
        if (loading) {
            return;
        }
        if (adStep >= 4) {
            return;
        }
        adStep++;
        if (adStep == 4) {
            if (zoneId == 8) {
                return;
            }
        }
        Logger.d("wsLog", "loadNextAd: mAdStep " + adStep);
        // A step's ad that another screen of the zone is loading to show stays that screen's.
        if (activityRef != null && activityRef.get() != null && !activityRef.get().isFinishing()
                && !AdCacheManager.getInstance().isLoading(adLoader.getPlacementKeys().get(adStep))) {
            Logger.d("wsLog", "loadNextAd1: mAdStep " + adStep);
            loadAd(activityRef.get(), adStep);
        }
    }

    @Override
    public void clearAdCache() {
        if (adLoader != null) {
            for (String cacheKey : adLoader.getShownAdList()) {
                AdCacheManager.getInstance().setInUse(cacheKey, false);
            }
            adLoader.clearShownAds();
            adViewHolder = null;
        }
        Logger.d("wsLog", "clearAdCache");
    }

    @Override
    public void loadAdDelayed(long delayMillis) {
        // Delegates to the scene manager with the given delay.
        adLoader.notifyExpired(delayMillis);
    }

    /**
     * Returns false when the screen is gone, ads are disabled or closed, or the SDK is not
     * initialized. Returns true when the request is only deferred until the strategy config
     * arrives, with pendingShow set and the placement ids refreshed. Otherwise it returns the
     * scene manager's showAd result after setting loading and adStep and starting the timeout.
     */
    @Override
    public boolean loadAd(Activity activity, int index) {
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        if (!AdPolicy.isAdEnabled()) {
            return false;
        }
        if (AdProvider.isAdClosed()) {
            return false;
        }
        if (!AdSdkInitializer.initialized) {
            return false;
        }
        int width = 0;
        // Unlike loadAndShow, an already-live screen reference is kept rather than replaced.
        if (activityRef == null || activityRef.get() == null) {
            activityRef = new WeakReference<>(activity);
        }
        AdStrategy.CachedAd strategyConfig = adLoader.getStrategyConfig();
        if (strategyConfig == null) {
            pendingShow = true;
            adLoader.refreshPlacementIds();
        } else {
            onAdReady(strategyConfig);
            width = getAdWidth(index);
            // Step 1 starts a new chain, so the recorded play units are cleared.
            if (index == 1) {
                PlayRecordManager.getInstance().clearUnits();
            }

            loading = true;
            adStep = index;
            startTimeout();
            return adLoader.showAd(activity, width, index);
        }
        return true;
    }

    @Override
    public int getAdContentWidth(int index) {
        // Content is 16 narrower than the slot. For a 1080 screen, step 1 gives 1000 and 984.
        return getAdWidth(index) - 16;
    }

    @Override
    public int getAdWidth(int index) {
        int width;
        // Inline steps 1 and 4 are 80 narrower than the screen. Full-screen steps 2 and 3 use the
        // whole width.
        if (index == 1 || index == 4) {
            width = ScreenUtil.getScreenWidth() - 80;
        } else {
            width = ScreenUtil.getScreenWidth();
        }
        return width;
    }

    /**
     * Cancels first so only one timeout is ever queued, then schedules it 8000 ms out on the UI
     * thread.
     */
    private void startTimeout() {
        cancelTimeout();
        ThreadPool.runUITask(timeoutTask, 8 * 1000);
        timedOut = false;
    }

    @Override
    public boolean showAd(Activity activity, int index, String cacheKey, DelayedTask callback) {
        if (AdProvider.isAdClosed()) {
            return false;
        }
        adLoader.copyStatisticBuilder().statistic(SceneStatistics.SHOW_REQUEST);
        if (TextUtils.isEmpty(cacheKey)) {
            return false;
        }
        boolean handle = true;
        Object cachedAd = AdCacheManager.getInstance().getAd(cacheKey);
        if (cachedAd == null) {
            handle = false;
            adLoader.copyStatisticBuilder().addFail("show_ad_null").statistic(SceneStatistics.FAIL);
        }
        // Steps 1 and 4 render inside the view's container. Steps 2 and 3 open a full-screen
        // screen.
        if (index == 1 || index == 4) {
            if (getView() == null) {
                return false;
            }
            ViewGroup viewGroup = getView().getAdContainerView();
            if (viewGroup == null) {
                return false;
            }
            Intent intent = AdIntent.create(cacheKey, cachedAd);
            intent.putExtra(AdIntent.EXTRA_PLACEMENT_ID, adLoader.getCurrentPlacementId());
            intent.putExtra(AdIntent.EXTRA_SHOW_TYPE, 2);
            intent.putExtra(AdIntent.EXTRA_INLINE, true);
            int contentWidth = getAdContentWidth(index);
            if (contentWidth > 0) {
                // 0.5625 is 9/16, so the height keeps a 16:9 frame. For example, 360 dp of content
                // width gives 202 dp.
                intent.putExtra(AdIntent.EXTRA_HEIGHT, (int) (ScreenUtil.px2dp(contentWidth) * 0.5625));
            }
            intent.putExtra(AdIntent.EXTRA_DISPLAY_MODE, getView().getDisplayMode());
            intent.putExtra(AdIntent.EXTRA_LAYOUT_ID, getView().getContainerLayoutId());
            intent.putExtra(AdIntent.EXTRA_MARGINS, getView().getAdMargins());

            // A new holder is built each time, and its view replaces everything already in the
            // container.
            adViewHolder = AdViewHolder.create(getView().getContext(), null);
            adViewHolder.setIntent(intent);
            ViewGroup adContainerView = getView().getAdContainerView();
            if (adContainerView != null) {
                adContainerView.removeAllViews();
                adContainerView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(adContainerView, View.VISIBLE);
                adContainerView.addView(adViewHolder.createView(true, true));
                adContainerView.setBackgroundResource(android.R.color.white);
            }
            adLoader.reportAdEvent(adViewHolder.getCacheKey(), adViewHolder.getAdData());
        } else {
            // Full-screen steps hand the cache key, layout and a statistic copy to a builder. Its
            // show result becomes the return value.
            AdIntent.Builder builder = new AdIntent.Builder(activity, Nasa.class);
            builder.setCacheKey(cacheKey);
            builder.setLayout(R.layout.commercialize_ad_full_screen);
            builder.setHeight((int) (ScreenUtil.px2dp(ScreenUtil.getScreenWidth() - 40) * 0.5625));
            builder.setFullScreen(true);
            builder.setStatistic(adLoader.copyStatisticBuilder());
            handle = builder.show(cachedAd);
        }
        // The result statistic is sent whether or not the show was handled.
        adLoader .copyStatisticBuilder()
                .addSdkName(AdCacheManager.getInstance().getSdkName(cachedAd))
                .addUnitId(AdCacheManager.getInstance().getUnitId(cachedAd))
                .statistic(SceneStatistics.SHOW_RESULT);
        return handle;
    }

    @Override
    public boolean loadAndShow(Activity activity, int index, boolean autoNext, boolean autoLoad,
                               DelayedTask callback) {
        Logger.d("wsLog", "loadAndShow " + index);
        if (AdProvider.isAdClosed()) {
            return false;
        }
        this.autoNextStep = autoNext;
        this.adIndex = index;
        activityRef = new WeakReference<>(activity);
        this.loadCallback = callback;
        this.autoLoad = autoLoad;
        boolean result = false;
        String key = adLoader.getPlacementKeys().get(index);
        if (AdCacheManager.getInstance().hasCachedAd(key, adLoader.copyStatisticBuilder())) {
            Logger.d("wsLog", "loadAndShow showAd" + index);
            adLoader.adopt(key);
            result = showAd(activity, index, key, callback);
        } else {
            Logger.d("wsLog", "loadAndShow loadAd" + index);
            load2Show = true;
            result = loadAd(activity, index);
            if (!result) {
                activityRef.clear();
                load2Show = false;
            }
        }
        Logger.d("wsLog", "loadAndShow loadAd" + index + "===result:" + result);
        if (!result) {
            if (loadCallback != null) {
                loadCallback.onComplete();
                loadCallback = null;
            }
        }
        return result;
    }
}
