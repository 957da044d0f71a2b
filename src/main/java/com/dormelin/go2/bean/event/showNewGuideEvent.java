package com.dormelin.go2.bean.event;

/**
 * Posted when the red-envelope rain closes: the screen below may show its new-user guide again.
 */
public class showNewGuideEvent {
}
