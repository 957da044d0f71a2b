/*
 * Holds the two integer counts the new-user reward returns; both read 0 until set, since they are
 * primitive ints.
 */
package com.dormelin.go2.bean.response;

import com.evvemex.base.framework.BaseEntity;

/**
 * Answer of /web-service/walk/newUserReward: the coins obtained and the new coin total.
 */
public class NewUserRedBagResponse extends BaseEntity {

    private int obtainCoin;
    /**
     * The coin total after the reward, not the amount added.
     */
    private int currentCoinNum;

    public int getObtainCoin() {
        return obtainCoin;
    }

    public void setObtainCoin(int obtainCoin) {
        this.obtainCoin = obtainCoin;
    }

    public int getCurrentCoinNum() {
        return currentCoinNum;
    }

    public void setCurrentCoinNum(int currentCoinNum) {
        this.currentCoinNum = currentCoinNum;
    }
}
