package com.dormelin.go2.bean.response;

import com.evvemex.base.framework.BaseEntity;

/**
 * Answer of /deal-service/goldcoinRecord/get/v2; callers read nothing from it.
 */
public class CoinRecordResponse extends BaseEntity {
}
