package com.dormelin.go2.bean.response;

import com.evvemex.base.framework.BaseEntity;

/**
 * Answer of /web-service/task/doubleCoinByVCode7; callers read nothing from it.
 */
public class DoubleCoinResponse extends BaseEntity {
}
