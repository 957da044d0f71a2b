/*
 * Holds one red envelope record as three text values (amount, name and time). The getters and
 * setters read and write one field each, with no parsing or checks.
 */
package com.dormelin.go2.bean;

import com.evvemex.base.framework.BaseEntity;

import java.io.Serializable;

public class AmountDetailsBean extends BaseEntity implements Serializable {

    /**
     * Kept as text, so any conversion to a number is up to the caller.
     */
    public String redEnvelopeAmount;
    public String redEnvelopeName;
    public String redEnvelopeTime;


    public String getRedEnvelopeAmount() {
        return redEnvelopeAmount;
    }

    public String getRedEnvelopeName() {
        return redEnvelopeName;
    }

    public String getRedEnvelopeTime() {
        return redEnvelopeTime;
    }

    public void setRedEnvelopeAmount(String redEnvelopeAmount) {
        this.redEnvelopeAmount = redEnvelopeAmount;
    }

    public void setRedEnvelopeName(String redEnvelopeName) {
        this.redEnvelopeName = redEnvelopeName;
    }

    public void setRedEnvelopeTime(String redEnvelopeTime) {
        this.redEnvelopeTime = redEnvelopeTime;
    }
}
