package com.mbridge.msdk.out;

/**
 * Stand-in for the Mintegral (MBridge) ad SDK's reward report of a closed ad, not available here:
 * whether the ad was watched to its end.
 */
public class RewardInfo {

    private final boolean completeView;

    public RewardInfo(boolean completeView) {
        this.completeView = completeView;
    }
}
