package com.dormelin.go2.bean.request;

import com.evvemex.base.framework.BaseEntity;

/**
 * Request of deal-service/walk/withdraw/pay/v2: the amount to withdraw, in yuan.
 */
public class GoldPayRequest extends BaseEntity {

    private double withdrawAmount;

    public double getWithdrawAmount() {
        return withdrawAmount;
    }

    public void setWithdrawAmount(double withdrawAmount) {
        this.withdrawAmount = withdrawAmount;
    }
}
