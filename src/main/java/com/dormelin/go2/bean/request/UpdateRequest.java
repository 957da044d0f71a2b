/*
 * A rename request: fill both fields before sending, since nothing here checks either for null or
 * empty.
 */
package com.dormelin.go2.bean.request;

import com.evvemex.base.framework.BaseEntity;

/**
 * Request of /user-service/user/update: the user and the new name.
 */
public class UpdateRequest extends BaseEntity {

    private String userUuid;

    /**
     * The new name as sent; this class never alters it.
     */
    private String name;

    public String getUserUuid() {
        return userUuid;
    }

    public void setUserUuid(String userUuid) {
        this.userUuid = userUuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
