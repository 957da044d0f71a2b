package com.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import defaultpackage.AppContext;
import defaultpackage.Logger;

/**
 * Stand-in for Asw of the maker's ad SDK (not available here): its receiver of the screen
 * turning on or off and of the user unlocking the phone, the moments the SDK's out-of-app ads
 * start from. ConfigSyncManager registers it on the application context while remote config 178
 * allows those ads and unregisters it when it no longer does. The ads themselves are not part of
 * this build, so the receiver only logs what it hears (tag "Asw").
 */
public final class Asw {

    private static BroadcastReceiver receiver;

    private Asw() {
    }

    /**
     * Registers the receiver once; a second call while registered does nothing.
     */
    public static synchronized void registerReceiver() {
        if (receiver != null) {
            return;
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Logger.d("Asw", "screen event " + intent.getAction());
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        AppContext.getContext().registerReceiver(receiver, filter);
    }

    /**
     * Unregisters the receiver; does nothing when it is not registered.
     */
    public static synchronized void unregisterReceiver() {
        if (receiver == null) {
            return;
        }
        try {
            AppContext.getContext().unregisterReceiver(receiver);
        } finally {
            receiver = null;
        }
    }
}
