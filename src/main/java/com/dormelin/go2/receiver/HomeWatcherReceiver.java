package com.dormelin.go2.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import defaultpackage.EventBus;
import defaultpackage.UnusedMarker;

/**
 * Hears the system dialogs close (ACTION_CLOSE_SYSTEM_DIALOGS) while the home screen shows: when
 * the reason is the home key, it posts UnusedMarker, the app's home-pressed event.
 */
public class HomeWatcherReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())
                && "homekey".equals(intent.getStringExtra("reason"))) {
            EventBus.getDefault().post(new UnusedMarker());
        }
    }
}
