/*
 * Holds the logged-in user's profile and coin count as read-only fields, except phone and usk,
 * which have setters so callers can replace those two on an existing object without building a new
 * one.
 */
package com.dormelin.go2.bean.response;

import com.evvemex.base.framework.BaseEntity;

/**
 * The logged-in user, as answered by the login, WeChat login and update calls.
 */
public class UserInfo extends BaseEntity {

    private String userUuid;
    private String userId;
    private String name;
    private String headimgurl;
    private String phone;
    private String weixinOpenid;
    private int roleId;
    /**
     * The coin balance as an int; it reads 0 until a value is filled in.
     */
    private int goldcoinNumber;
    /**
     * One of the two fields with a setter, so a new value can be written into the same object.
     */
    private String usk;
    private String invatitionCode;

    public String getUserUuid() {
        return userUuid;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getWeixinOpenid() {
        return weixinOpenid;
    }

    public int getRoleId() {
        return roleId;
    }

    public int getGoldcoinNumber() {
        return goldcoinNumber;
    }

    public String getUsk() {
        return usk;
    }

    public void setUsk(String usk) {
        this.usk = usk;
    }

    public String getInvatitionCode() {
        return invatitionCode;
    }
}
