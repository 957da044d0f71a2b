package defaultpackage;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.components.NetworkChangeReceiver;

/**
 * Watches what the app does on the network's behalf: it sees each activity launch, and while
 * registered it keeps NetworkChangeReceiver's connected state up to date.
 */
public final class NetworkMonitor {

    private static final NetworkMonitor INSTANCE = new NetworkMonitor();

    private NetworkChangeReceiver receiver;

    private NetworkMonitor() {
    }

    public static NetworkMonitor getInstance() {
        return INSTANCE;
    }

    public void registerReceiver() {
        if (receiver == null) {
            receiver = new NetworkChangeReceiver();
            AppContext.getContext().registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    public void unregisterReceiver() {
        if (receiver != null) {
            AppContext.getContext().unregisterReceiver(receiver);
            receiver = null;
        }
    }

    public void onActivityStart(Intent intent) {
        Logger.d("NetworkMonitor", "start " + intent.getComponent());
    }
}
