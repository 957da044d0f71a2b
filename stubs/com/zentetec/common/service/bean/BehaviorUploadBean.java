package com.zentetec.common.service.bean;

/**
 * Stand-in for the maker's statistics SDK bean (not available here): a user key-state or
 * active-state report. The app fills in who and what the device is; event_type is 25 for the key
 * state and 0 for the active state.
 */
public class BehaviorUploadBean {

    public String appname;
    public String version;
    public String androidId;
    public String oaid;
    public String ua;
    public int event_type;
    public String imei;
    public String mac;
}
