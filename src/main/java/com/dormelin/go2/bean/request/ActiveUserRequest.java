/*
 * Holds the identifiers one activation report carries. They are filled only through setters and
 * never read back by code in this class. SecondDayStayRequest extends it without adding fields, so
 * a change here changes both reports.
 */
package com.dormelin.go2.bean.request;

import com.evvemex.base.framework.BaseEntity;

/**
 * Request of /collector/collector/activation/user/1/1: the app and device identifiers reported on activation.
 */
public class ActiveUserRequest extends BaseEntity {

    private String appname;
    private String version;
    /**
     * Stays null until setOaid runs, like every field here; no setter checks for null or empty
     * values.
     */
    private String oaid;
    private String ua;
    private String androidId;
    private String imei;
    private String mac;

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public void setUa(String ua) {
        this.ua = ua;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }
}
