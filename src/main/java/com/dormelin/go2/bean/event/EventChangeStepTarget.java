package com.dormelin.go2.bean.event;

/**
 * Posted when the user has picked a new step target, so that the screens showing it redraw.
 */
public class EventChangeStepTarget {
}
