package com.dormelin.go2.bean.response;

import com.evvemex.base.framework.BaseEntity;

/**
 * Answer of /web-service/task/scrapingCardGameByVCode7: the coins the card gave and the user's coins
 * after them.
 */
public class ScrapingCardGameResponse extends BaseEntity {

    private int obtainCoin;
    private int currentCoinNum;

    public int getObtainCoin() {
        return obtainCoin;
    }

    public int getCurrentCoinNum() {
        return currentCoinNum;
    }
}
