package com.dormelin.go2.bean.response;

import com.evvemex.base.framework.BaseEntity;

/**
 * Answer of /web-service/floatLayer/queryFloatLayerCfgByVCode7: the Mine page's limited-time video
 * coins. The coins one video gives, the most a day gives, the milliseconds until the next video is
 * due, and 1 while the entry shows (the day's coins are not all given yet).
 */
public class MinePacketDetailResponse extends BaseEntity {

    private int coin;
    private int maxCoin;
    private long leftTime;
    private int show;

    public int getCoin() {
        return coin;
    }

    public int getMaxCoin() {
        return maxCoin;
    }

    public long getLeftTime() {
        return leftTime;
    }

    public int getShow() {
        return show;
    }
}
