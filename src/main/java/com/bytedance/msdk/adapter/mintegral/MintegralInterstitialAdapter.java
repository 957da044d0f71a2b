/*
 * Bridges Mintegral's new-interstitial SDK into the GroMore adapter framework. The outer loadAd
 * checks the ad slot, stores the context and creates an inner MtInterstitialAd, whose handler is
 * built from that context and the slot id and then asked to load. The SDK reports back through one
 * listener object. Resource-load success or failure goes to the outer adapter's notifyAdLoaded or
 * notifyAdFailed, while click, show, close and show-fail events reach the adapter callback only
 * when it is an ITTAdapterInterstitialListener. The inner ad's handler field doubles as its
 * lifecycle state: null means destroyed and not ready.
 */
package com.bytedance.msdk.adapter.mintegral;

import android.app.Activity;
import android.content.Context;

import com.bytedance.msdk.adapter.ad.GMInterstitialBaseAdapter;
import com.bytedance.msdk.adapter.listener.ITTAdapterInterstitialListener;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdErrorUtil;
import com.bytedance.msdk.api.TTAdConstant;
import com.bytedance.msdk.api.v2.GMAdConstant;
import com.bytedance.msdk.base.TTBaseAd;
import com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler;
import com.mbridge.msdk.newinterstitial.out.NewInterstitialListener;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Mintegral 插屏广告的适配器类。
 * <p>
 * 继承自GMInterstitialBaseAdapter，提供插屏广告的加载和显示功能。
 *
 */
public class MintegralInterstitialAdapter extends GMInterstitialBaseAdapter {
    // 上下文对象，用于广告加载和显示
    public Context context;
    // 具体的插屏广告实现
    public MtInterstitialAd interstitialAd;

    /**
     * 加载插屏广告。
     *
     * @param context  上下文对象
     * @param map      额外参数
     */
    @Override
    public void loadAd(Context context, Map<String, Object> map) {
        super.loadAd(context, map);
        // 检查mGMAdSlotInterstitial是否为null
        if (mGMAdSlotInterstitial != null) {
            // The context must be stored before the inner ad loads, because
            // MtInterstitialAd.loadAd reads it through the outer instance to build the handler.
            this.context = context;
            // With a null map no inner ad is created and neither a loaded nor a failed
            // notification is sent.
            if (map != null) {
                // 初始化并加载插屏广告
                interstitialAd = new MtInterstitialAd();
                interstitialAd.loadAd();
            }
        } else {
            notifyLoadFailBecauseGMAdSlotIsNull(); // 当AdSlot为null时，通知加载失败
        }
    }

    /**
     * 获取广告网络名称。
     *
     * @return 广告网络名称
     */
    @Override
    public String getAdNetWorkName() {
        return "mintegral";
    }

    /**
     * 获取SDK版本。
     *
     * @return SDK版本
     */
    @Override
    public String getSdkVersion() {
        return "MAL_16.0.37";
    }

    /**
     * 销毁插屏广告。
     */
    @Override
    public void destroy() {

    }

    /**
     * Wraps one MBNewInterstitialHandler as a TTBaseAd; this instance is what notifyAdLoaded
     * receives as the loaded ad.
     */
    public class MtInterstitialAd extends TTBaseAd {
        // 插屏广告处理对象
        public MBNewInterstitialHandler handler;
        // 广告加载状态
        public boolean adLoaded;

        @Override
        public String getReqId() {
            // 返回请求ID
            if(handler!=null) {
                return handler.getRequestId();
            }
            return super.getReqId();
        }

        @Override
        public boolean hasDestroyed() {
            // Destroyed state comes only from the handler, so an instance whose loadAd has not run
            // yet also reports destroyed.
            return handler == null;
        }

        @Override
        public GMAdConstant.AdIsReadyStatus isReadyStatus() {
            // 检查广告是否准备好
            if (handler != null && handler.isReady()) {
                return GMAdConstant.AdIsReadyStatus.AD_IS_READY;
            } else {
                return GMAdConstant.AdIsReadyStatus.AD_IS_NOT_READY;
            }
        }

        public void loadAd() {
            Map<String, Object> properties = new HashMap<>();


            // 创建插屏广告处理对象
            handler = new MBNewInterstitialHandler(MintegralInterstitialAdapter.this.context, "",
                    MintegralInterstitialAdapter.this.getAdSlotId());
            // The listener is attached before load so that load results are delivered to this
            // instance.
            handler.setInterstitialVideoListener(interstitialListener);
            handler.load();
        }

        @Override
        public void onDestroy() {
            // 销毁插屏广告
            if (handler != null) {
                // Detaching the listener stops later SDK callbacks from reaching this ad once its
                // callback has been cleared.
                handler.setInterstitialVideoListener(null);
            }
            handler = null;
            mTTAdatperCallback = null;
        }

        @Override
        public void showAd(Activity activity, Map<TTAdConstant.GroMoreExtraKey, Object> extraInfo) {
            // 展示插屏广告
            if (handler != null) {
                // The activity and extraInfo are not passed on; after onDestroy this call does
                // nothing.
                handler.show();
            }
        }

        /**
         * 获取插屏广告监听器。
         *
         * @return 插屏广告监听器
         */
        public final ITTAdapterInterstitialListener getInterstitialListener() {
            // The cast is unchecked, so each listener method tests the callback with instanceof
            // first, which also skips a null callback instead of throwing.
            return (ITTAdapterInterstitialListener) this.mTTAdatperCallback;
        }

        public NewInterstitialListener interstitialListener = new NewInterstitialListener() {
            @Override
            public void onAdClicked(MBridgeIds ids) {
                if (mTTAdatperCallback instanceof ITTAdapterInterstitialListener) {
                    MtInterstitialAd.this.getInterstitialListener().onInterstitialAdClick();
                }
            }

            @Override
            public void onAdShow(MBridgeIds ids) {
                if (mTTAdatperCallback instanceof ITTAdapterInterstitialListener) {
                    MtInterstitialAd.this.getInterstitialListener().onInterstitialShow();
                }
            }

            @Override
            public void onAdClose(MBridgeIds ids, RewardInfo rewardInfo) {
                if (mTTAdatperCallback instanceof ITTAdapterInterstitialListener) {
                    MtInterstitialAd.this.getInterstitialListener().onInterstitialClosed();
                }
            }

            // Only onAdClose forwards the closed event; this reward-close variant is ignored.
            @Override
            public void onAdCloseWithNIReward(MBridgeIds ids, RewardInfo rewardInfo) {

            }

            @Override
            public void onEndcardShow(MBridgeIds ids) {
            }

            @Override
            public void onVideoComplete(MBridgeIds ids) {
                // Mintegral 视频播放完成时
            }

            @Override
            public void onLoadCampaignSuccess(MBridgeIds ids) {
                // 这里可以拿到 campaign 数据

            }

            @Override
            public void onResourceLoadSuccess(MBridgeIds ids) {
                // 素材加载成功 => 通知广告已经on ready
                MintegralInterstitialAdapter.this.notifyAdLoaded(MtInterstitialAd.this);
                adLoaded = true;
            }

            @Override
            public void onResourceLoadFail(MBridgeIds ids, String error) {
                // 素材加载失败 => 通知广告没有准备好
                MintegralInterstitialAdapter.this.notifyAdFailed(AdErrorUtil.obtainAdError(30008, error));
                adLoaded = false;
            }

            @Override
            public void onShowFail(MBridgeIds ids, String error) {
                if (mTTAdatperCallback instanceof ITTAdapterInterstitialListener) {
                    // Both code fields of the AdError get 40046 and both message fields get the
                    // SDK's error text.
                    MtInterstitialAd.this.getInterstitialListener().onInterstitialShowFail(
                            new AdError(40046, error, 40046, error)
                    );
                }
            }
        };
    }
}
