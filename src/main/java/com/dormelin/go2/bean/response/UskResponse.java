package com.dormelin.go2.bean.response;

import com.evvemex.base.framework.BaseEntity;

/**
 * Answer of the usk refresh: the new usk of the user.
 */
public class UskResponse extends BaseEntity {

    private String usk;

    public String getUsk() {
        return usk;
    }

    public void setUsk(String usk) {
        this.usk = usk;
    }
}
