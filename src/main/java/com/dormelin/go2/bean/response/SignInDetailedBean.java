package com.dormelin.go2.bean.response;

import com.evvemex.base.framework.BaseEntity;

/**
 * One day of the sign-in list: the day number and its status.
 */
public class SignInDetailedBean extends BaseEntity {

    private int days;
    private int status;

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
