package com.bytedance.msdk.adapter.listener;

/**
 * Stand-in for the GroMore (mediation) SDK's adapter callback, not available here: what the
 * mediation listens to a loaded ad with (TTBaseAd.mTTAdatperCallback). Each ad type's listener
 * extends it.
 */
public interface ITTAdatperCallback {
}
