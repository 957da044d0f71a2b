package com.zentetec.common.service.bean;

/**
 * Stand-in for the maker's statistics SDK bean (not available here): a lifetime-value report of
 * the user. The app fills in who and what the device is.
 */
public class LtvUploadBean {

    public String appname;
    public String version;
    public String androidId;
    public String oaid;
    public String ua;
    public String imei;
    public String mac;
}
