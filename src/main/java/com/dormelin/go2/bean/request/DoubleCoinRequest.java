package com.dormelin.go2.bean.request;

import com.evvemex.base.framework.BaseEntity;

/**
 * Request of /web-service/task/doubleCoinByVCode7: the coins to double after a video, what for, and
 * the video's reward order.
 */
public class DoubleCoinRequest extends BaseEntity {

    private int amount;
    private String title;
    private int orderId;

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }
}
