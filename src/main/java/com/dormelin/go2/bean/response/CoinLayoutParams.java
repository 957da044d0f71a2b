/*
 * Mutable layout values for a turntable result dialog. Every field has an unchecked getter and
 * setter, so the values read false and 0 until set.
 */
package com.dormelin.go2.bean.response;

import com.evvemex.base.framework.BaseEntity;

/**
 * How the coin result dialog of a turntable spin is laid out: video button, multiple and active coins.
 */
public class CoinLayoutParams extends BaseEntity {

    private boolean displayIncentiveVideo;
    /**
     * Stored exactly as given; this class rejects no value, including 0 or a negative.
     */
    private int multiple;
    /**
     * activeCoin and activeCoinPage are independent ints; setting one never changes the other.
     */
    private int activeCoin;
    private int activeCoinPage;

    public boolean isDisplayIncentiveVideo() {
        return displayIncentiveVideo;
    }

    public void setDisplayIncentiveVideo(boolean displayIncentiveVideo) {
        this.displayIncentiveVideo = displayIncentiveVideo;
    }

    public int getMultiple() {
        return multiple;
    }

    public void setMultiple(int multiple) {
        this.multiple = multiple;
    }

    public int getActiveCoin() {
        return activeCoin;
    }

    public void setActiveCoin(int activeCoin) {
        this.activeCoin = activeCoin;
    }

    public int getActiveCoinPage() {
        return activeCoinPage;
    }

    public void setActiveCoinPage(int activeCoinPage) {
        this.activeCoinPage = activeCoinPage;
    }
}
