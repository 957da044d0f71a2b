/*
 * Carries one withdraw option as plain fields read and written through getters and setters: the
 * amount, a grade kept as text and an integer cash value.
 */
package com.dormelin.go2.bean.response;

import com.evvemex.base.framework.BaseEntity;

/**
 * One withdraw option of deal-service/walk/withdraw/get/withdraw/list: amount, grade and cash.
 */
public class GoldPayAccountResponse extends BaseEntity {

    /**
     * A double, so a fractional amount such as 0.3 is kept as sent rather than cut to a whole
     * number.
     */
    private double withdrawAmount;
    private String grade;
    private int moneyCash;

    public double getWithdrawAmount() {
        return withdrawAmount;
    }

    public void setWithdrawAmount(double withdrawAmount) {
        this.withdrawAmount = withdrawAmount;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public int getMoneyCash() {
        return moneyCash;
    }

    public void setMoneyCash(int moneyCash) {
        this.moneyCash = moneyCash;
    }
}
