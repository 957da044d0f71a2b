package com.dormelin.go2.bean.event;

/**
 * Posted when a WeChat login has stored the user: the screens that show the account refresh.
 */
public class LoginEvent {
}
