package com.bytedance.msdk.api.v2;

/**
 * Stand-in for the GroMore (mediation) SDK's v2 constants, not available here: whether an ad is
 * ready to show.
 */
public final class GMAdConstant {

    private GMAdConstant() {
    }

    public enum AdIsReadyStatus {
        AD_IS_READY,
        AD_IS_NOT_READY
    }
}
