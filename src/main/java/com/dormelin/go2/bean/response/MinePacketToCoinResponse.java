package com.dormelin.go2.bean.response;

import com.evvemex.base.framework.BaseEntity;

/**
 * Answer of /web-service/floatLayer/floatLayerToCoinByVCode7: the coins a limited-time video gave
 * and the user's coins after them.
 */
public class MinePacketToCoinResponse extends BaseEntity {

    private int coin;
    private int currentCoinNum;

    public int getCoin() {
        return coin;
    }

    public int getCurrentCoinNum() {
        return currentCoinNum;
    }
}
