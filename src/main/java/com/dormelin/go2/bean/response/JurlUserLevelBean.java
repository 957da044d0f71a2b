package com.dormelin.go2.bean.response;

import com.evvemex.base.framework.BaseEntity;

/**
 * Answer of user-service/risk/jurl/V2: the four-character risk code.
 */
public class JurlUserLevelBean extends BaseEntity {

    public String rs;
}
