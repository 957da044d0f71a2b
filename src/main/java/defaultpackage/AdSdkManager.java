package defaultpackage;

import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * The state of the app's main ad SDK, Pangle (CSJ): its ads can be asked for once it has
 * finished initialising (AdSdkInitializer starts it).
 */
public final class AdSdkManager {

    private static final AdSdkManager INSTANCE = new AdSdkManager();

    private AdSdkManager() {
    }

    public static AdSdkManager getInstance() {
        return INSTANCE;
    }

    public boolean isReady() {
        return TTAdSdk.isInitSuccess();
    }
}
