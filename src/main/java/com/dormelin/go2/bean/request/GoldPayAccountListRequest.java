package com.dormelin.go2.bean.request;

import com.evvemex.base.framework.BaseEntity;

/**
 * Request of deal-service/walk/withdraw/get/withdraw/list; callers send it without setting anything.
 */
public class GoldPayAccountListRequest extends BaseEntity {
}
