package com.dormelin.go2.bean.response;

import com.evvemex.base.framework.BaseEntity;

/**
 * Answer of /web-service/task/appTaskByVCode7; callers read nothing from it.
 */
public class AppTaskResponse extends BaseEntity {
}
