package com.dormelin.go2.bean.request;

import com.evvemex.base.framework.BaseEntity;

/**
 * Request of /web-service/prize/findFragment; callers send it without setting anything.
 */
public class FindFragmentRequest extends BaseEntity {
}
