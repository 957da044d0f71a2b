package com.dormelin.go2.bean.event;

/**
 * Posted when the user closes the replay prompt of a game (keyName, e.g. play_wheel).
 */
public class TaskBreathEvent {

    public final String keyName;

    public TaskBreathEvent(String keyName) {
        this.keyName = keyName;
    }
}
