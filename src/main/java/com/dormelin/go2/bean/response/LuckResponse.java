package com.dormelin.go2.bean.response;

import com.evvemex.base.framework.BaseEntity;

/**
 * Answer of /web-service/luck/luckFragment; callers read nothing from it.
 */
public class LuckResponse extends BaseEntity {
}
