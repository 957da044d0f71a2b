package defaultpackage;

import android.content.Context;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.zentetec.common.ad.baidu.BdAdManager;

/**
 * Starts the ad SDKs once per process: Pangle (CSJ), the GroMore mediation (whose config then loads
 * in the background; splash loads wait for it) and Baidu through the maker's BdAdManager.
 * initialized tells the ad code that this was done.
 */
public final class AdSdkInitializer {

    public static boolean initialized;

    private AdSdkInitializer() {
    }

    public static synchronized void init(Context context) {
        if (initialized) {
            return;
        }
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        TTAdSdk.init(appContext);
        GMMediationAdSdk.initialize(appContext);
        BdAdManager.getInstance().init(appContext);
        initialized = true;
        Logger.d("AdSdkInitializer", "ad SDKs initialised");
    }
}
