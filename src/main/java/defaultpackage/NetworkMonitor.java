package defaultpackage;

import android.content.Intent;

/**
 * Watches what the app does on the network's behalf; it sees each activity launch.
 */
public final class NetworkMonitor {

    private static final NetworkMonitor INSTANCE = new NetworkMonitor();

    private NetworkMonitor() {
    }

    public static NetworkMonitor getInstance() {
        return INSTANCE;
    }

    public void onActivityStart(Intent intent) {
        Logger.d("NetworkMonitor", "start " + intent.getComponent());
    }
}
