package com.dormelin.go2.bean.response;

import com.evvemex.base.framework.BaseEntity;

/**
 * Coin detail data; callers only use its DateBean rows.
 */
public class GetCoinDataResponse extends BaseEntity {

    /** One coin change row: when, how many coins and why. */
    public static class DateBean extends BaseEntity {

        private String createTime;
        private int goldcoinNumberChange;
        private String reason;

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getGoldcoinNumberChange() {
            return goldcoinNumberChange;
        }

        public void setGoldcoinNumberChange(int goldcoinNumberChange) {
            this.goldcoinNumberChange = goldcoinNumberChange;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }
    }
}
