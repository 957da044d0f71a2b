package com.facecm.xy.bean;

import com.zentetec.common.ad.scene.inapp.base.IDialogAdBean;

/**
 * Stand-in for CoinResultAdBean of the maker's SDK (not available here): the data of a coin
 * result ad dialog, the coins the user got.
 */
public class CoinResultAdBean implements IDialogAdBean {

    private final int coinCount;
    private String spShowCountReward;

    public CoinResultAdBean(int coinCount) {
        this.coinCount = coinCount;
    }

    public int getCoinCount() {
        return coinCount;
    }

    @Override
    public void setSpShowCountReward(String key) {
        spShowCountReward = key;
    }
}
