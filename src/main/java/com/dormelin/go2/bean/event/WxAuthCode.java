package com.dormelin.go2.bean.event;

/**
 * The code WeChat gave back for a login authorisation, posted by WXEntryActivity for LoginActivity.
 */
public class WxAuthCode {

    public final String code;

    public WxAuthCode(String code) {
        this.code = code;
    }
}
