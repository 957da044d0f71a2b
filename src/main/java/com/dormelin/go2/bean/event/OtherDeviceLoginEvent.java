package com.dormelin.go2.bean.event;

/**
 * Posted when the account has been signed in on another device: the home screen says so.
 */
public class OtherDeviceLoginEvent {
}
