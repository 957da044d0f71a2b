/*
 * Card data with getters but no setters, so values arrive only through something that fills the
 * fields directly, such as a JSON parser. Any field left unfilled stays null, 0 or false.
 */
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
    /**
     * scratchCardCount and winningCardCount are separate counts; nothing here keeps
     * winningCardCount at or below scratchCardCount.
     */
    private int scratchCardCount;
    private int winningCardCount;
    /**
     * Reads false whenever the field was not filled.
     */
    private boolean winning;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSubPageTitle() {
        return subPageTitle;
    }

    public int getRewardType() {
        return rewardType;
    }

    public int getRewardNum() {
        return rewardNum;
    }

    public int getScratchCardCount() {
        return scratchCardCount;
    }

    public int getWinningCardCount() {
        return winningCardCount;
    }

    public boolean isWinning() {
        return winning;
    }
}
