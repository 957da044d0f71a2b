package com.dormelin.go2.bean.event;

/**
 * Posted after a login: the signed-in-elsewhere dialog closes.
 */
public class OtherDeviceLoginDialogDismissEvent {
}
