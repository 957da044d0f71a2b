/*
 * Carries the sign-in days as a list of day entries, together with the remaining time, which is
 * kept as text exactly as received rather than as a number.
 */
package com.dormelin.go2.bean.response;

import com.evvemex.base.framework.BaseEntity;

import java.util.List;

/**
 * Answer of /web-service/walk/getSignList: the sign-in days and the time left.
 */
public class SignInDetailedResponse extends BaseEntity {

    private String remainingTime;
    /**
     * Stays null until set, as does remainingTime.
     */
    private List<SignInDetailedBean> signList;

    public String getRemainingTime() {
        return remainingTime;
    }

    public void setRemainingTime(String remainingTime) {
        this.remainingTime = remainingTime;
    }

    public List<SignInDetailedBean> getSignList() {
        return signList;
    }

    public void setSignList(List<SignInDetailedBean> signList) {
        this.signList = signList;
    }
}
