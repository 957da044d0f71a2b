package com.bytedance.msdk.adapter.listener;

import com.bytedance.msdk.api.AdError;

/**
 * Stand-in for the GroMore (mediation) SDK's listener of an adapter's interstitial ad, not
 * available here: shown (or not), clicked, closed.
 */
public interface ITTAdapterInterstitialListener extends ITTAdatperCallback {

    void onInterstitialShow();

    void onInterstitialShowFail(AdError adError);

    void onInterstitialAdClick();

    void onInterstitialClosed();
}
