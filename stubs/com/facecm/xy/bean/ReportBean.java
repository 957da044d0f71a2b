package com.facecm.xy.bean;

/**
 * Stand-in for the maker's ad SDK bean (not available here) that reports the id of a rewarded
 * video ad that was shown.
 */
public class ReportBean {

    public String adId;

    public ReportBean(String adId) {
        this.adId = adId;
    }
}
