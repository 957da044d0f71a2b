/*
 * Drives NetworkChangeReceiver with CONNECTIVITY_ACTION broadcasts. The shadow ConnectivityManager
 * first reports no network and then a connected Wi-Fi network. The test checks the static
 * connected flag after each broadcast, and the toast shown while offline.
 */
package com.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NetworkChangeReceiverTest {

    private void setNetwork(NetworkInfo info) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null NetworkInfo makes the manager report no active network.
        shadowOf(manager).setActiveNetworkInfo(info);
    }

    @Test
    public void keepsTheConnectedStateOfEachBroadcastAndToastsWhenOffline() {
        Context context = RuntimeEnvironment.getApplication();
        NetworkChangeReceiver receiver = new NetworkChangeReceiver();
        Intent broadcast = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);

        setNetwork(null);
        receiver.onReceive(context, broadcast);
        // Runs pending main-thread work before the latest toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        // connected is static, so it reflects the last broadcast that any receiver handled.
        assertFalse(NetworkChangeReceiver.connected);
        assertEquals("当前无网络连接，请检查网络设置", ShadowToast.getTextOfLatestToast());

        // A connected Wi-Fi info: the next broadcast on the same receiver must set connected to
        // true.
        setNetwork(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        receiver.onReceive(context, broadcast);
        assertTrue(NetworkChangeReceiver.connected);
    }
}
