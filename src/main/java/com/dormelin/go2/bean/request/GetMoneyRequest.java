package com.dormelin.go2.bean.request;

import com.evvemex.base.framework.BaseEntity;

/**
 * Request of /deal-service/withdraw/pay/v3: the withdrawal option chosen (GetListBean id).
 */
public class GetMoneyRequest extends BaseEntity {

    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
