package com.dormelin.go2.bean.request;

import com.evvemex.base.framework.BaseEntity;

/**
 * Request of /web-service/task/appTaskByVCode7; callers send it without setting anything.
 */
public class AppTaskRequest extends BaseEntity {
}
