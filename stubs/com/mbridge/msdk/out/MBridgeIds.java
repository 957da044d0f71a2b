package com.mbridge.msdk.out;

/**
 * Stand-in for the Mintegral (MBridge) ad SDK's ids of an ad, not available here: the placement
 * and unit it was loaded for, passed with each callback.
 */
public class MBridgeIds {

    private final String placementId;
    private final String unitId;

    public MBridgeIds(String placementId, String unitId) {
        this.placementId = placementId;
        this.unitId = unitId;
    }
}
