package com.dormelin.go2.bean.request;

import com.evvemex.base.framework.BaseEntity;

/**
 * Request of /web-service/walk/newUserReward: the reward asked for (type 1 new user, 2 sign-in).
 */
public class NewUserRedBagRequest extends BaseEntity {

    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
