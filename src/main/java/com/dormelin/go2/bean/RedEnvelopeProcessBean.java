/*
 * Holds red envelope progress as plain serializable fields: three day flags, a cash number and a
 * progress-rate number per stage, a start time, a reset flag, an interstitial flag and a
 * BigDecimal. Each getter or setter reads or writes its one field and nothing else, with no checks
 * or derived values.
 */
package com.dormelin.go2.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class RedEnvelopeProcessBean implements Serializable {

    /**
     * The flags are independent; setting one never changes the others, so callers must keep them
     * consistent.
     */
    public boolean firstDay;
    public boolean secondDay;
    public boolean thirdDay;
    public  boolean reset;


    /**
     * Unset ints stay 0, so a new bean reads as zero cash and zero progress for every stage.
     */
    public int firstCashNumber;
    public int firstProgressRateNumber;
    public int secondCashNumber;
    public int secondProgressRateNumber;
    /**
     * The third stage's field is named thirdCProgressRateNumber, and its getter and setter use
     * that same spelling.
     */
    public  int thirdCProgressRateNumber;
    public  int thirdCashNumber;

    /**
     * A long whose unit is not fixed in this class; it starts at 0.
     */
    public long firstTime;

    /**
     * Null until setBigDecimal is called, so getBigDecimal can return null.
     */
    public BigDecimal bigDecimal;

    public BigDecimal getBigDecimal() {
        return bigDecimal;
    }

    public int getFirstCashNumber() {
        return firstCashNumber;
    }

    public int getFirstProgressRateNumber() {
        return firstProgressRateNumber;
    }

    public long getFirstTime() {
        return firstTime;
    }

    public int getSecondCashNumber() {
        return secondCashNumber;
    }

    public int getSecondProgressRateNumber() {
        return secondProgressRateNumber;
    }

    public int getThirdCProgressRateNumber() {
        return thirdCProgressRateNumber;
    }

    public int getThirdCashNumber() {
        return thirdCashNumber;
    }

    public boolean isFirstDay() {
        return firstDay;
    }

    public boolean isInterstitialProcess() {
        return interstitialProcess;
    }

    public boolean isReset() {
        return reset;
    }

    public boolean isSecondDay() {
        return secondDay;
    }

    public boolean isThirdDay() {
        return thirdDay;
    }

    public void setBigDecimal(BigDecimal bigDecimal) {
        this.bigDecimal = bigDecimal;
    }

    public void setFirstCashNumber(int firstCashNumber) {
        this.firstCashNumber = firstCashNumber;
    }

    public void setFirstDay(boolean firstDay) {
        this.firstDay = firstDay;
    }

    public void setFirstProgressRateNumber(int firstProgressRateNumber) {
        this.firstProgressRateNumber = firstProgressRateNumber;
    }

    public void setFirstTime(long firstTime) {
        this.firstTime = firstTime;
    }

    public void setInterstitialProcess(boolean interstitialProcess) {
        this.interstitialProcess = interstitialProcess;
    }

    public void setReset(boolean reset) {
        this.reset = reset;
    }

    public void setSecondCashNumber(int secondCashNumber) {
        this.secondCashNumber = secondCashNumber;
    }

    public void setSecondDay(boolean secondDay) {
        this.secondDay = secondDay;
    }

    public void setSecondProgressRateNumber(int secondProgressRateNumber) {
        this.secondProgressRateNumber = secondProgressRateNumber;
    }

    public void setThirdCProgressRateNumber(int thirdCProgressRateNumber) {
        this.thirdCProgressRateNumber = thirdCProgressRateNumber;
    }

    public void setThirdCashNumber(int thirdCashNumber) {
        this.thirdCashNumber = thirdCashNumber;
    }

    public void setThirdDay(boolean thirdDay) {
        this.thirdDay = thirdDay;
    }

    /**
     * Declared after the methods, but like the other booleans it starts false;
     * isInterstitialProcess and setInterstitialProcess use it.
     */
    public boolean interstitialProcess;
}
