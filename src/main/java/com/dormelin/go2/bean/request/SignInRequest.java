package com.dormelin.go2.bean.request;

import com.evvemex.base.framework.BaseEntity;

/**
 * Request of /web-service/walk/sign; callers send it without setting anything.
 */
public class SignInRequest extends BaseEntity {
}
