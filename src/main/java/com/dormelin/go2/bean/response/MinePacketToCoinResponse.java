package com.dormelin.go2.bean.response;

import com.evvemex.base.framework.BaseEntity;

/**
 * Answer of /web-service/floatLayer/floatLayerToCoinByVCode7; callers read nothing from it.
 */
public class MinePacketToCoinResponse extends BaseEntity {
}
