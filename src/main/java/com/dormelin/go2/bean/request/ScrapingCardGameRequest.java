package com.dormelin.go2.bean.request;

import com.evvemex.base.framework.BaseEntity;

/**
 * Request of /web-service/task/scrapingCardGameByVCode7: the card the user scratched.
 */
public class ScrapingCardGameRequest extends BaseEntity {

    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
