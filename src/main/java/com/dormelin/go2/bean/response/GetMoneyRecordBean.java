package com.dormelin.go2.bean.response;

import com.evvemex.base.framework.BaseEntity;

/**
 * One withdraw record of /deal-service/withdraw/get: the amount and when it was paid.
 */
public class GetMoneyRecordBean extends BaseEntity {

    private int amount;
    private String paymentTime;

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getPaymentTime() {
        return paymentTime;
    }

    public void setPaymentTime(String paymentTime) {
        this.paymentTime = paymentTime;
    }
}
