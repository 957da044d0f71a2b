/*
 * Pairs a whole-number amount with a payment time kept as text; both constructors and the setters
 * store values as given.
 */
package com.dormelin.go2.bean;

import java.io.Serializable;

public class GetMoneyTimeBean implements Serializable {

    public int amount;
    public String paymentTime;

    public GetMoneyTimeBean(int amount, String paymentTime) {
        this.amount = amount;
        this.paymentTime = paymentTime;
    }

    /**
     * Leaves amount at 0 and paymentTime null until the setters are called.
     */
    public GetMoneyTimeBean() {
    }

    public int getAmount() {
        return amount;
    }

    public String getPaymentTime() {
        return paymentTime;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setPaymentTime(String paymentTime) {
        this.paymentTime = paymentTime;
    }
}
