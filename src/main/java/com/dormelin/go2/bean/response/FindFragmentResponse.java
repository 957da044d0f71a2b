package com.dormelin.go2.bean.response;

import com.evvemex.base.framework.BaseEntity;

/**
 * Answer of /web-service/prize/findFragment; callers read nothing from it.
 */
public class FindFragmentResponse extends BaseEntity {
}
