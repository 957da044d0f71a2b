package com.dormelin.go2.bean.response;

import com.evvemex.base.framework.BaseEntity;

import java.util.List;

/**
 * Answer of /web-service/task/queryScrapingCardCfgByVCode7: today's cards still to scratch and the
 * time until new cards come (hh:mm:ss).
 */
public class QueryScrapingCardCfgResponse extends BaseEntity {

    private List<CardListBean> cardList;
    private String refreshTime;

    public List<CardListBean> getCardList() {
        return cardList;
    }

    public String getRefreshTime() {
        return refreshTime;
    }
}
