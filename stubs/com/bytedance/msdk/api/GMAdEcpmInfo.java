package com.bytedance.msdk.api;

/**
 * Stand-in for the GroMore (mediation) SDK's eCPM report of a shown ad, not available here: which
 * network (platform id, custom network name) and unit (rit id) served it, its price in cents per
 * thousand impressions as text, how it was bought (bidding type) and the request's id.
 */
public class GMAdEcpmInfo {

    private final String adNetworkPlatformId;
    private final String adNetworkRitId;
    private final String customAdNetworkPlatformName;
    private final String preEcpm;
    private final int reqBiddingType;
    private final String requestId;

    public GMAdEcpmInfo(String adNetworkPlatformId, String adNetworkRitId, String customAdNetworkPlatformName,
                        String preEcpm, int reqBiddingType, String requestId) {
        this.adNetworkPlatformId = adNetworkPlatformId;
        this.adNetworkRitId = adNetworkRitId;
        this.customAdNetworkPlatformName = customAdNetworkPlatformName;
        this.preEcpm = preEcpm;
        this.reqBiddingType = reqBiddingType;
        this.requestId = requestId;
    }

    public String getAdNetworkPlatformId() {
        return adNetworkPlatformId;
    }

    public String getAdNetworkRitId() {
        return adNetworkRitId;
    }

    public String getCustomAdNetworkPlatformName() {
        return customAdNetworkPlatformName;
    }

    public String getPreEcpm() {
        return preEcpm;
    }

    public int getReqBiddingType() {
        return reqBiddingType;
    }

    public String getRequestId() {
        return requestId;
    }
}
