package com.dormelin.go2.bean.response;

import com.evvemex.base.framework.BaseEntity;

/**
 * Answer of /deal-service/goldcoinRecord/get/v2: the user's coins and the coins gained today.
 */
public class CoinRecordResponse extends BaseEntity {

    private int goldcoinNumber;
    private int todayCoin;

    public int getGoldcoinNumber() {
        return goldcoinNumber;
    }

    public int getTodayCoin() {
        return todayCoin;
    }
}
