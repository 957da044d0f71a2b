package com.bytedance.msdk.adapter.ad;

import android.content.Context;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdErrorUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial;
import com.bytedance.msdk.base.TTBaseAd;

import java.util.Map;

/**
 * Stand-in for the GroMore (mediation) SDK's base of an interstitial adapter (the plug-in that loads
 * one network's interstitials), not available here. The mediation asks for an ad with
 * loadAd(context, map); the map carries the request: the interstitial slot under AD_SLOT, the
 * network's unit id under ADN_SLOT_ID and the mediation's LoadListener under LOAD_LISTENER.
 * super.loadAd takes them over (mGMAdSlotInterstitial, getAdSlotId()); the adapter then loads and
 * reports with notifyAdLoaded(ad) or notifyAdFailed(error), which reach the LoadListener.
 */
public abstract class GMInterstitialBaseAdapter {

    public static final String AD_SLOT = "gm_ad_slot_interstitial";
    public static final String ADN_SLOT_ID = "gm_adn_slot_id";
    public static final String LOAD_LISTENER = "gm_load_listener";

    /** Error code: the request came without an interstitial slot. */
    private static final int ERROR_SLOT_NULL = 40050;

    /** The interstitial request; null when the mediation gave none. */
    public GMAdSlotInterstitial mGMAdSlotInterstitial;

    private String adSlotId;
    private LoadListener loadListener;

    public void loadAd(Context context, Map<String, Object> map) {
        if (map == null) {
            return;
        }
        Object slot = map.get(AD_SLOT);
        if (slot instanceof GMAdSlotInterstitial) {
            mGMAdSlotInterstitial = (GMAdSlotInterstitial) slot;
        }
        Object slotId = map.get(ADN_SLOT_ID);
        if (slotId instanceof String) {
            adSlotId = (String) slotId;
        }
        Object listener = map.get(LOAD_LISTENER);
        if (listener instanceof LoadListener) {
            loadListener = (LoadListener) listener;
        }
    }

    /**
     * The network's unit id this adapter loads.
     */
    public String getAdSlotId() {
        return adSlotId;
    }

    public void notifyAdLoaded(TTBaseAd ad) {
        if (loadListener != null) {
            loadListener.onAdLoaded(ad);
        }
    }

    public void notifyAdFailed(AdError adError) {
        if (loadListener != null) {
            loadListener.onAdFailed(adError);
        }
    }

    public void notifyLoadFailBecauseGMAdSlotIsNull() {
        notifyAdFailed(AdErrorUtil.obtainAdError(ERROR_SLOT_NULL, "GMAdSlotInterstitial is null"));
    }

    public abstract String getAdNetWorkName();

    public abstract String getSdkVersion();

    public abstract void destroy();

    /**
     * The mediation's ear for what an adapter loads.
     */
    public interface LoadListener {

        void onAdLoaded(TTBaseAd ad);

        void onAdFailed(AdError adError);
    }
}
