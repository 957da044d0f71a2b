package com.ui.o;

/**
 * Stand-in for SAC of the maker's ad SDK (not available here). Only the member the app calls is
 * here; its name tells nothing, so it just keeps the value it is given.
 */
public class SAC {

    private static boolean fPB;

    public static void sFPB(boolean value) {
        fPB = value;
    }
}
