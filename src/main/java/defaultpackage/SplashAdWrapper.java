/*
 * Wraps a mediation SDK splash ad. When online, loading starts at once if the SDK config is ready.
 * Otherwise it is deferred through a registered config callback that calls loadSplashAd later. A
 * successful load installs the show listener and reports the ad as loaded. getView returns a
 * lazily created container and shows the ad into it after a delay. Skipping or dismissing finishes
 * the activity that hosts the container. activity, container and splashAd are shared across these
 * paths, and destroyInternal clears them after unregistering the config callback and reporting a
 * close.
 */
package defaultpackage;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.bytedance.msdk.adapter.util.UIUtils;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;
import com.zentetec.common.utils.thread.ThreadPool;
import com.ui.Bas;

/**
 开屏包装器
 **/
public class SplashAdWrapper extends BaseAdWrapper implements ViewProvider, AdLifecycle {

    /**
     * Used to build the ad and the container; set to null in destroyInternal.
     */
    public Activity activity;
    /**
     * Created lazily by getView and detached and cleared in destroyInternal.
     */
    public FrameLayout container;
    /**
     * Replaced on each loadSplashAd, so the show listener and getRequestId2 read the most recent
     * load.
     */
    public GMSplashAd splashAd;

    public SplashAdWrapper(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void destroyInternal(Object adObject) {
        // Unregistering stops a config that arrives later from starting a load after destroy.
        GMMediationAdSdk.unregisterConfigCallback(configCallback);
        // A close is reported on every destroy, whether or not the ad was shown.
        onAdClose();
        if (container != null) {
            ViewParent parent = container.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(container);
            }
            container = null;
        }
        splashAd = null;
        activity = null;
    }

    @Override
    public void loadInternal() {
        // When offline, an error is reported and neither a load nor a config wait starts.
        if (NetworkState.getInstance().isConnected()) {
            if (GMMediationAdSdk.configLoadSuccess()) {
                loadSplashAd();
            } else {
                // The load then happens inside configCallback once the config arrives.
                GMMediationAdSdk.registerConfigCallback(configCallback);// 注册配置拉取成功回调,保证在配置拉取成功后加载广告
            }
        } else {
            onAdError(StringDecoder.decode(""));
        }
    }

    @Override
    public String sdkName() {
        return StringDecoder.decode("");
    }

    @Override
    public int getAdType() {
        // Fixed type code 146 identifies this wrapper's ad kind.
        return 146;
    }

    @Override
    public View getView() {
        // The container is created once and reused on later calls until destroy clears it.
        if (container == null) {
            container = new FrameLayout(activity);
        }
        // 延迟展示开屏广告
        ThreadPool.runUITask(new Runnable() {
            @Override
            public void run() {
                if (splashAd != null) {
                    splashAd.showAd(container);
                }
            }
        }, 300);
        return container;
    }

    /**
     * Created as an instance field, so it already exists when loadInternal registers it.
     */
    public GMSettingConfigCallback configCallback = new GMSettingConfigCallback() {
        @Override
        public void configLoad() {
            loadSplashAd();
        }
    };

    public final void loadSplashAd() {
        splashAd = new GMSplashAd(activity, mPlacementId);
        // The ad image is sized to the full screen, and the timeout is 5 * 1000 = 5000.
        GMAdSlotSplash adSlot = new GMAdSlotSplash.Builder()
                .setImageAdSize(UIUtils.getScreenWidth(activity), UIUtils.getScreenHeight(activity))
                .setTimeOut(5 * 1000)
                .setSplashButtonType(1)
                .setDownloadType(1)
                .setForceLoadBottom(false)
                .build();
        splashAd.loadAd(adSlot, new GMSplashAdLoadCallback() {
            @Override
            public void onSplashAdLoadFail(AdError adError) {
                // Load failures pass the SDK's own message to onAdError.
                onAdError(adError.message);
            }

            @Override
            public void onSplashAdLoadSuccess() {
                // The show listener is installed only after a successful load, so show, click and
                // dismiss events are tied to the loaded ad.
                splashAd.setAdSplashListener(new GMSplashAdListener() {
                    @Override
                    public void onAdClicked() {
                        SplashAdWrapper.this.onAdClicked();
                    }

                    @Override
                    public void onAdShow() {
                        GMAdEcpmInfo ecpmInfo = splashAd.getShowEcpm();
                        if (ecpmInfo != null) {
                            mRealSource = ecpmInfo.getAdNetworkPlatformId();
                            mRealUnitId = ecpmInfo.getAdNetworkRitId();
                            mCstmName = ecpmInfo.getCustomAdNetworkPlatformName();

                            try {
                                // The pre-ECPM string is divided by 100; for example "1234"
                                // becomes 12.34. If parsing throws NumberFormatException,
                                // mRealEcpm and mBidding both keep their earlier values, because
                                // mBidding is assigned after the parse.
                                mRealEcpm = Double.parseDouble(ecpmInfo.getPreEcpm()) / 100;
                                mBidding = ecpmInfo.getReqBiddingType();
                            } catch (NumberFormatException ignored) {
                            }
                        }
                        // The impression is reported even when the SDK gives no ECPM info.
                        onAdImpression();
                    }

                    @Override
                    public void onAdShowFail(AdError adError) {
                        onAdError(StringDecoder.decode(""));
                    }

                    @Override
                    public void onAdSkip() {
                        // Skip and dismiss both end the splash screen the same way.
                        closeContainer();
                    }

                    @Override
                    public void onAdDismiss() {
                        closeContainer();
                    }

                });
                // The GMSplashAd itself, not the container, is stored as the loaded ad object.
                onAdLoaded(splashAd);
            }

            @Override
            public void onAdLoadTimeout() {
                onAdError(StringDecoder.decode(""));
            }
        });
    }

    public final void closeContainer() {
        //关闭开屏页面
        if (container != null) {
            ViewParent parent = container.getParent();
            // When the direct parent is a Bas, the next parent up is used to find the context.
            if (parent instanceof Bas) {
                parent = parent.getParent();
            }
            if (parent instanceof View) {
                Context context = ((View) parent).getContext();
                // Only an Activity context is finished; without a container or an Activity,
                // nothing happens.
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                    return;
                }
            }
        }

    }

    @Override
    public String getRequestId2() {
        // Returns null before the ad is shown, after destroy, or when the SDK has no ECPM info.
        if (splashAd != null && splashAd.getShowEcpm() != null) {
            return splashAd.getShowEcpm().getRequestId();
        }
        return null;
    }
}
