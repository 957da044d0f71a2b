/*
 * Holds the text and step numbers for a walking-step tip: the reward, the remaining steps, a
 * message, a button label and an optional maximum reward. There is no no-argument constructor, so
 * instances come from the four- or five-argument constructor.
 */
package com.dormelin.go2.bean;

import com.evvemex.base.framework.BaseEntity;

public class WalkStepTipsBean extends BaseEntity {

    //本次获得步数
    public int rewardStep;
    //提示语
    public String message;
    //剩余步数
    public int lastStep;
    //按钮文字
    public String buttonMsg;

    //最大奖励步数
    public int maxRewardStep;


    /**
     * Leaves maxRewardStep at 0; use the five-argument constructor or setMaxRewardStep when a
     * maximum applies.
     */
    public WalkStepTipsBean(int rewardStep, String message, int lastStep, String buttonMsg) {
        this.rewardStep = rewardStep;
        this.message = message;
        this.lastStep = lastStep;
        this.buttonMsg = buttonMsg;
    }

    public String getButtonMsg() {
        return buttonMsg;
    }

    public int getLastStep() {
        return lastStep;
    }

    public int getMaxRewardStep() {
        return maxRewardStep;
    }

    public String getMessage() {
        return message;
    }

    public int getRewardStep() {
        return rewardStep;
    }

    public void setButtonMsg(String buttonMsg) {
        this.buttonMsg = buttonMsg;
    }

    public void setLastStep(int lastStep) {
        this.lastStep = lastStep;
    }

    public void setMaxRewardStep(int maxRewardStep) {
        this.maxRewardStep = maxRewardStep;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRewardStep(int rewardStep) {
        this.rewardStep = rewardStep;
    }

    /**
     * Sets every field, maxRewardStep included; all values are stored as given.
     */
    public WalkStepTipsBean(int rewardStep, String message, int lastStep, String buttonMsg, int maxRewardStep) {
        this.rewardStep = rewardStep;
        this.message = message;
        this.lastStep = lastStep;
        this.buttonMsg = buttonMsg;
        this.maxRewardStep = maxRewardStep;
    }
}
