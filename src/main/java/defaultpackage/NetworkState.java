package defaultpackage;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Whether the device has a connected network right now, asked of ConnectivityManager's active
 * network each time (ad loads check it before asking a network for an ad).
 */
public final class NetworkState {

    private static final NetworkState INSTANCE = new NetworkState();

    private NetworkState() {
    }

    public static NetworkState getInstance() {
        return INSTANCE;
    }

    public boolean isConnected() {
        Context context = AppContext.getContext();
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
