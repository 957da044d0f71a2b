/*
 * Broadcast receiver that keeps the static connected flag set to whether an active, available
 * network exists. Each broadcast that finds no such network also shows a no-network toast.
 */
package com.components;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.growingio.android.sdk.autoburry.VdsAgent;

import defaultpackage.ToastUtil2;

public class NetworkChangeReceiver extends BroadcastReceiver {
    /**
     * Shared process-wide and starting as true, so it reads true until a broadcast reports no
     * network.
     */
    public static boolean connected = true;

    @Override
    public void onReceive(Context context, Intent intent) {
        VdsAgent.onBroadcastReceiver(this, context, intent);
        ConnectivityManager manager = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
        // A null NetworkInfo means no active network and is treated the same as an unavailable
        // one.
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isAvailable()) {
            connected = true;
        } else {
            ToastUtil2.show("当前无网络连接，请检查网络设置", Toast.LENGTH_SHORT);
            connected = false;
        }
    }
}
