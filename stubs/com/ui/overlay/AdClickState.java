package com.ui.overlay;

/**
 * Stand-in for AdClickState of the maker's ad SDK overlay (not available here): the app tells it
 * that an ad was clicked. Nothing in the app reads it back, so it just keeps the value.
 */
public final class AdClickState {

    private static volatile boolean clicked;

    private AdClickState() {
    }

    public static void setClicked(boolean value) {
        clicked = value;
    }
}
