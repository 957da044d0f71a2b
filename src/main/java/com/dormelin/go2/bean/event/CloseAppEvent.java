package com.dormelin.go2.bean.event;

/**
 * Posted when the user chooses to close the app (signed in elsewhere): the home screen finishes.
 */
public class CloseAppEvent {
}
