/*
 * Loads one banner express ad through the TT ad SDK for the inherited placement id, renders it,
 * and passes the SDK's click, show, render, download and dislike callbacks to the inherited ad
 * lifecycle hooks. loadInternal checks that the SDK manager is ready, builds an ad slot from the
 * configured dp size and requests the ad. It then wires listeners on the first returned ad and
 * calls render. Only a successful render hands the rendered view to onAdLoaded, and a failed load
 * or render goes to onAdError. getView and the dislike callback read the inherited mAdObject as a
 * View, while destroyInternal detaches a cached view from its parent and drops the activity
 * reference.
 */
package defaultpackage;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

public class BannerAdController extends BiddingAdInfo implements ViewProvider {

    /**
     * Used both to create the ad native for loading and as the host for the dislike callback;
     * destroyInternal sets it to null, so the controller is not meant to load again after being
     * destroyed.
     */
    public Activity activity;
    /**
     * Carousel interval in seconds; values of zero or less skip the setSlideIntervalTime call
     * entirely.
     */
    public int slideIntervalSeconds;
    /**
     * Interaction type copied from the loaded ad; it stays 0 until an ad arrives, and
     * getActionType returns whatever was last stored.
     */
    public int actionType;
    /**
     * Express view size in dp passed to setExpressViewAcceptedSize; the two-argument constructor
     * keeps the width of 360 and the height of 0.
     */
    public int adWidth = 360, adHeight = 0;

    public BannerAdController(Activity mActivity, int slideIntervalSeconds) {
        this.activity = mActivity;
        this.slideIntervalSeconds = slideIntervalSeconds;
    }

    public BannerAdController(Activity mActivity, int adWidth, int adHeight, int slideIntervalSeconds) {
        this.activity = mActivity;
        this.adWidth = adWidth;
        this.adHeight = adHeight;
        this.slideIntervalSeconds = slideIntervalSeconds;
    }

    @Override
    public void loadInternal() {
        // Fails before any SDK call when the manager is not ready, so no request is made and the
        // failure goes straight through onAdError.
        if (!AdSdkManager.getInstance().isReady()) {
            onAdError(StringCodec.decode(""));
            return;
        }

        // CSJ
        AdSlot adSlot = new AdSlot.Builder().setCodeId(mPlacementId).setSupportDeepLink(true).setAdCount(1)
                .setExpressViewAcceptedSize(adWidth, adHeight)//期望模板广告view的size,单位dp
                .setImageAcceptedSize(600, 300)
                .build();
        // The slot asks for a single ad, so only ads.get(0) is used below. The image size is fixed
        // at 600x300 whatever adWidth and adHeight are.
        TTAdSdk.getAdManager().createAdNative(activity).loadBannerExpressAd(adSlot, new
                TTAdNative.NativeExpressAdListener() {
                    @Override
                    public void onError(int i, String s) {
                        onAdError(s);
                    }

                    @Override
                    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                        // A null list, an empty list or a null first entry each count as a failed
                        // load and end here without rendering.
                        if (ads == null || ads.isEmpty() || ads.get(0) == null) {
                            onAdError(StringCodec.decode(""));
                            return;
                        }

                        TTNativeExpressAd ad = ads.get(0);
                        // Converts seconds to the milliseconds the SDK call takes, e.g. 5 becomes
                        // 5000.
                        if (slideIntervalSeconds > 0) {
                            ad.setSlideIntervalTime(slideIntervalSeconds * 1000);
                        }
                        actionType = ad.getInteractionType();
                        // Listeners are attached here, before render() at the end of this
                        // callback; a render success reports the rendered view, and a render
                        // failure reports the SDK's message.
                        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                            @Override
                            public void onAdClicked(View view, int type) {
                                // The outer class name is needed because this listener's own
                                // onAdClicked(View, int) hides the controller's no-argument
                                // onAdClicked from an unqualified call.
                                BannerAdController.this.onAdClicked();
                            }

                            @Override
                            public void onAdShow(View view, int type) {
                                onAdImpression();
                            }

                            @Override
                            public void onRenderFail(View view, String errMsg, int errCode) {
                                onAdError(errMsg);
                            }

                            @Override
                            public void onRenderSuccess(View view, float width, float height) {
                                onAdLoaded(view);
                            }
                        });

                        // 只有app类广告需要关注下载
                        if (actionType == 4) {
                            // Only the active, finished and installed download events are
                            // forwarded; idle, paused and failed are deliberately empty.
                            ad.setDownloadListener(new TTAppDownloadListener() {
                                @Override
                                public void onIdle() {
                                }

                                @Override
                                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                                    onDownloadStart();
                                }

                                @Override
                                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                                }

                                @Override
                                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                                }

                                @Override
                                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                                    onAdDownloadFinished();
                                }

                                @Override
                                public void onInstalled(String fileName, String appName) {
                                    onAdInstall();
                                }
                            });
                        }

                        // The dislike handler is also wired before render() so it is in place once
                        // the view exists.
                        setupDislikeCallback(ad);

                        ad.render();
                    }
                });
    }

    @Override
    public void destroyInternal(Object cachedAd) {
        // Only a cached View is detached from its parent ViewGroup; other cached types are left
        // alone, but the activity reference is cleared in every case.
        if (cachedAd instanceof View) {
            View adView = (View) cachedAd;
            ViewParent parent = adView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(adView);
            }
        }
        activity = null;
    }

    @Override
    public String sdkName() {
        return StringCodec.decode("");
    }

    /**
     * On a dislike selection it removes the currently cached mAdObject view, not the ad passed in,
     * from its parent and then reports onAdDislikeSelect; show and cancel do nothing.
     */
    public final void setupDislikeCallback(final TTNativeExpressAd ad) {
        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {
            }

            @Override
            public void onSelected(int i, String s, boolean b) {
                if (mAdObject instanceof View) {
                    ViewParent parent = ((View) mAdObject).getParent();
                    if (parent instanceof ViewGroup) {
                        ((ViewGroup) parent).removeView(((View) mAdObject));
                    }
                }
                onAdDislikeSelect();
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    public View getView() {
        // Returns null until the inherited mAdObject holds a View, for example before a render has
        // succeeded.
        if (mAdObject instanceof View) {
            return ((View) mAdObject);
        }
        return null;
    }

    @Override
    public int getAdType() {
        return 100;
    }

    @Override
    public int getActionType() {
        return actionType;
    }
}
