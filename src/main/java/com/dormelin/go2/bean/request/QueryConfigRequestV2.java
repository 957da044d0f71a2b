package com.dormelin.go2.bean.request;

import com.evvemex.base.framework.BaseEntity;

/**
 * Request of /web-service/config/query/v2ByVCode7; callers send it without setting anything.
 */
public class QueryConfigRequestV2 extends BaseEntity {
}
