package com.dormelin.go2.bean.response;

import com.evvemex.base.framework.BaseEntity;

/**
 * One scratch card: its texts, its reward and how many winning icons it shows.
 */
public class CardListBean extends BaseEntity {

    private String id;
    private String title;
    private String subPageTitle;
    private int rewardType;
    private int rewardNum;
    private int scratchCardCount;
    private int winningCardCount;
    private boolean winning;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubPageTitle() {
        return subPageTitle;
    }

    public void setSubPageTitle(String subPageTitle) {
        this.subPageTitle = subPageTitle;
    }

    public int getRewardType() {
        return rewardType;
    }

    public void setRewardType(int rewardType) {
        this.rewardType = rewardType;
    }

    public int getRewardNum() {
        return rewardNum;
    }

    public void setRewardNum(int rewardNum) {
        this.rewardNum = rewardNum;
    }

    public int getScratchCardCount() {
        return scratchCardCount;
    }

    public void setScratchCardCount(int scratchCardCount) {
        this.scratchCardCount = scratchCardCount;
    }

    public int getWinningCardCount() {
        return winningCardCount;
    }

    public void setWinningCardCount(int winningCardCount) {
        this.winningCardCount = winningCardCount;
    }

    public boolean isWinning() {
        return winning;
    }

    public void setWinning(boolean winning) {
        this.winning = winning;
    }
}
