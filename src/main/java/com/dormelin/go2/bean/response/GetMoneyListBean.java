/*
 * Holds the list of withdraw options the server answers, set through the setter and read through
 * the getter; the list stays null until it is set.
 */
package com.dormelin.go2.bean.response;

import com.evvemex.base.framework.BaseEntity;

import java.util.List;

/**
 * Answer of /deal-service/withdraw/list/v2: the withdraw options.
 */
public class GetMoneyListBean extends BaseEntity {

    private List<GetListBean> withdrawLists;

    public List<GetListBean> getWithdrawLists() {
        return withdrawLists;
    }

    public void setWithdrawLists(List<GetListBean> withdrawLists) {
        this.withdrawLists = withdrawLists;
    }
}
