package com.bytedance.msdk.api.v2.slot;

/**
 * Stand-in for the GroMore (mediation) SDK's interstitial request, not available here. The app sets
 * no option on it; an adapter only needs to be given one (see GMInterstitialBaseAdapter).
 */
public final class GMAdSlotInterstitial {
}
