package com.dormelin.go2.bean.request;

import com.evvemex.base.framework.BaseEntity;

/**
 * Request of user-service/risk/jurl/V2; callers send it without setting anything.
 */
public class RequestCheckUserLevel extends BaseEntity {
}
