package com.dormelin.go2.bean.event;

import com.dormelin.go2.bean.response.UserInfo;

/**
 * Posted when the server has changed the user (a new name): the profile shows it.
 */
public class UpdateUserInfoEvent {

    private final UserInfo userInfo;

    public UpdateUserInfoEvent(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }
}
