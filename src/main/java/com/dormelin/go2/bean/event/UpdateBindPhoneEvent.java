package com.dormelin.go2.bean.event;

/**
 * Posted when a phone number is bound to the user: the profile shows the new number.
 */
public class UpdateBindPhoneEvent {

    private final String newNum;

    public UpdateBindPhoneEvent(String newNum) {
        this.newNum = newNum;
    }

    public String getNewNum() {
        return newNum;
    }
}
