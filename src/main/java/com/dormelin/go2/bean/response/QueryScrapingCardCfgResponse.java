package com.dormelin.go2.bean.response;

import com.evvemex.base.framework.BaseEntity;

/**
 * Answer of /web-service/task/queryScrapingCardCfgByVCode7; callers read nothing from it.
 */
public class QueryScrapingCardCfgResponse extends BaseEntity {
}
