package com.dormelin.go2.bean.event;

/**
 * Posted when the shake game's round-ended dialog closes: the shake screen clears the round and
 * starts a new one.
 */
public class ActivityEndEvent {
}
