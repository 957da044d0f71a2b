package com.dormelin.go2.bean.event;

/**
 * Posted when the user logs out: the account screens close or refresh.
 */
public class LogoutEvent {
}
