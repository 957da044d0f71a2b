package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * Stand-in for the entry point of the Pangle (CSJ, 穿山甲) ad SDK, not available here. init(context)
 * initialises the SDK (at once; the real one needs its app id and config, which the app keeps
 * hidden); from then on isInitSuccess() is true. getAdManager() gives the manager that creates the
 * ad loaders (TTAdNative); their loads fail while the SDK is not initialised.
 */
public final class TTAdSdk {

    private static final TTAdManager AD_MANAGER = new TTAdManager();

    private static volatile boolean initSuccess;

    private TTAdSdk() {
    }

    public static void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context == null");
        }
        initSuccess = true;
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }
}
