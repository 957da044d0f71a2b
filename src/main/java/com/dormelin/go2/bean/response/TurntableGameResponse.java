package com.dormelin.go2.bean.response;

import com.evvemex.base.framework.BaseEntity;

/**
 * Answer of a turntable spin: what was won, how to show it and the new spin count.
 */
public class TurntableGameResponse extends BaseEntity {

    private int rewardType;
    private int obtainCoin;
    private int taskCurrentCount;
    private boolean displayVideo;
    private boolean watchAd;
    private CoinLayoutParams coinLayoutParam;

    public int getRewardType() {
        return rewardType;
    }

    public int getObtainCoin() {
        return obtainCoin;
    }

    public int getTaskCurrentCount() {
        return taskCurrentCount;
    }

    public boolean isDisplayVideo() {
        return displayVideo;
    }

    public boolean isWatchAd() {
        return watchAd;
    }

    public CoinLayoutParams getCoinLayoutParam() {
        return coinLayoutParam;
    }
}
