package com.dormelin.go2.bean.event;

/**
 * Asks the task lists to refresh, with the reason (15: the idiom game reached its daily maximum).
 */
public class MakeMoneyListRrefreshEvent {

    public final int type;

    public MakeMoneyListRrefreshEvent(int type) {
        this.type = type;
    }
}
