/*
 * When it receives a broadcast, it starts TodayStepService as a foreground service and marks the
 * intent with a boolean extra named for boot.
 */
package com.dormelin.go2.stepcounter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;

import com.growingio.android.sdk.autoburry.VdsAgent;

public class TodayStepBootCompleteReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        VdsAgent.onBroadcastReceiver(this, context, intent);
        try {
            Intent serviceIntent = new Intent(context, TodayStepService.class);
            serviceIntent.putExtra("intent_name_boot", true);
            // ContextCompat calls startForegroundService on API 26 and later and plain
            // startService on older releases, so this one call covers both.
            ContextCompat.startForegroundService(context, serviceIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
