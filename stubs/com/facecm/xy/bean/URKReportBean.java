package com.facecm.xy.bean;

/**
 * Stand-in for the maker's ad SDK bean (not available here) that reports the user's rskl value
 * (the risk level the statistics SDK gives the user).
 */
public class URKReportBean {

    public String rskl;

    public URKReportBean(String rskl) {
        this.rskl = rskl;
    }
}
