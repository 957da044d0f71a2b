package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the Pangle (CSJ) ad SDK's dislike ("不感兴趣") flow, not available here; only its
 * callback is used.
 */
public interface TTAdDislike {

    /**
     * Hears the dislike dialog of an ad: shown, a reason picked (the ad should go), or cancelled.
     */
    interface DislikeInteractionCallback {

        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
