package com.zentetec.common.service.bean;

/**
 * Stand-in for the maker's statistics SDK bean (not available here): the server's answer to the
 * daily-alive report: the time (in milliseconds) the server first saw this device.
 */
public class DailyResponseBean {

    public long installDate;

    public long getInstallDate() {
        return installDate;
    }
}
