package com.dormelin.go2.bean.request;

import com.evvemex.base.framework.BaseEntity;

/**
 * Request of /user-service/phone/boundPhone: the user, the app and the SMS code that binds the phone.
 */
public class BoundPhoneRequest extends BaseEntity {

    private String userUuid;
    private String appname;
    private int code;

    public String getUserUuid() {
        return userUuid;
    }

    public void setUserUuid(String userUuid) {
        this.userUuid = userUuid;
    }

    public String getAppname() {
        return appname;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
