package com.dormelin.go2.bean.event;

/**
 * Posted when a play popup opens over the lucky wheel, so that the wheel pauses.
 */
public class EventPauseTurntable {
}
