package com.dormelin.go2.bean.request;

import com.evvemex.base.framework.BaseEntity;

/**
 * Request of /web-service/walk/addV2: which red bag the coins are for (ub, e.g. step_red).
 */
public class RedBagCoinRequest extends BaseEntity {

    private String ub;

    public String getUb() {
        return ub;
    }

    public void setUb(String ub) {
        this.ub = ub;
    }
}
