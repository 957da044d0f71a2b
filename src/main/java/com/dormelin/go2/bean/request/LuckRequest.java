package com.dormelin.go2.bean.request;

import com.evvemex.base.framework.BaseEntity;

/**
 * Request of /web-service/luck/luckFragment; callers send it without setting anything.
 */
public class LuckRequest extends BaseEntity {
}
