/*
 * The code field carries the WeChat auth code, which WXEntryActivity posts as WxAuthCode only for
 * an accepted SendAuth response; deviceCode and appname go alongside it. Each field is a plain
 * String, set and read without checks.
 */
package com.dormelin.go2.bean.request;

import com.evvemex.base.framework.BaseEntity;

/**
 * Request of /user-service/wx/loginWx: the WeChat auth code, the device and the app.
 */
public class WxLoginRequest extends BaseEntity {

    private String code;
    private String deviceCode;
    private String appname;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public String getAppname() {
        return appname;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }
}
