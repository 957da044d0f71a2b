package com.dormelin.go2.bean.request;

import com.evvemex.base.framework.BaseEntity;

/**
 * Request of /web-service/walk/sign: the day of the seven-day list to sign, for a make-up sign of
 * a missed day; 0 signs today.
 */
public class SignInRequest extends BaseEntity {

    private int days;

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }
}
