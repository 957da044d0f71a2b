package com.dormelin.go2.widget;

/**
 * One step target of the picker: its step count, which it shows, its row index as text, its
 * charge and the most coins it gives.
 */
public class Pickers {

    private final int stepNum;
    private final String index;
    private final int charge;
    private final int maxCoin;

    public Pickers(int stepNum, String index, int charge, int maxCoin) {
        this.stepNum = stepNum;
        this.index = index;
        this.charge = charge;
        this.maxCoin = maxCoin;
    }

    /**
     * The step count it shows.
     */
    public int getShowConetnt() {
        return stepNum;
    }
}
