package com.dormelin.go2.bean.response;

import com.evvemex.base.framework.BaseEntity;

import java.util.List;

/**
 * The idiom task: how many answers are done, the most allowed and the stage rewards.
 */
public class IdiomTaskDetail extends BaseEntity {

    private int currentCount;
    private int taskMaxCount;
    private List<RewardListBean> rewardList;

    public int getCurrentCount() {
        return currentCount;
    }

    public void setCurrentCount(int currentCount) {
        this.currentCount = currentCount;
    }

    public int getTaskMaxCount() {
        return taskMaxCount;
    }

    public void setTaskMaxCount(int taskMaxCount) {
        this.taskMaxCount = taskMaxCount;
    }

    public List<RewardListBean> getRewardList() {
        return rewardList;
    }

    public void setRewardList(List<RewardListBean> rewardList) {
        this.rewardList = rewardList;
    }

    /** One stage reward: the answers it needs, the coins it gives and whether it was taken. */
    public static class RewardListBean extends BaseEntity {

        private int count;
        private int reward;
        private boolean withDraw;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getReward() {
            return reward;
        }

        public void setReward(int reward) {
            this.reward = reward;
        }

        public boolean isWithDraw() {
            return withDraw;
        }

        public void setWithDraw(boolean withDraw) {
            this.withDraw = withDraw;
        }
    }
}
