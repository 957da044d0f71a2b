package com.bytedance.msdk.base;

import android.app.Activity;

import com.bytedance.msdk.adapter.listener.ITTAdatperCallback;
import com.bytedance.msdk.api.TTAdConstant;
import com.bytedance.msdk.api.v2.GMAdConstant;

import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the GroMore (mediation) SDK's base of an ad an adapter loaded, not available here.
 * The adapter hands it to the mediation (notifyAdLoaded); the mediation then sets
 * mTTAdatperCallback to hear the ad's show, click and close, and calls showAd. An ad type overrides
 * showAd, isReadyStatus, hasDestroyed, onDestroy and getReqId with its network's; the base ad shows
 * nothing, is ready until onDestroy and has a request id of its own.
 */
public class TTBaseAd {

    /** What the mediation listens to this ad with; null until it does. */
    public ITTAdatperCallback mTTAdatperCallback;

    private final String reqId = UUID.randomUUID().toString();
    private boolean destroyed;

    public String getReqId() {
        return reqId;
    }

    public boolean hasDestroyed() {
        return destroyed;
    }

    public GMAdConstant.AdIsReadyStatus isReadyStatus() {
        return destroyed ? GMAdConstant.AdIsReadyStatus.AD_IS_NOT_READY : GMAdConstant.AdIsReadyStatus.AD_IS_READY;
    }

    public void onDestroy() {
        destroyed = true;
    }

    public void showAd(Activity activity, Map<TTAdConstant.GroMoreExtraKey, Object> extraInfo) {
    }
}
