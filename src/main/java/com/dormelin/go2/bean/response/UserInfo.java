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
    private int goldcoinNumber;
    private String usk;
    private String invatitionCode;

    public String getUserUuid() {
        return userUuid;
    }

    public void setUserUuid(String userUuid) {
        this.userUuid = userUuid;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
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

    public void setWeixinOpenid(String weixinOpenid) {
        this.weixinOpenid = weixinOpenid;
    }

    public int getRoleId() {
        return roleId;
    }

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }

    public int getGoldcoinNumber() {
        return goldcoinNumber;
    }

    public void setGoldcoinNumber(int goldcoinNumber) {
        this.goldcoinNumber = goldcoinNumber;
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

    public void setInvatitionCode(String invatitionCode) {
        this.invatitionCode = invatitionCode;
    }
}
