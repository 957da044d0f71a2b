package com.zentetec.common.ad.baidu;

import android.content.Context;

/**
 * Stand-in for the Baidu ad manager of the maker's common ad SDK, not available here: it
 * initialises Baidu's ad SDK once for the app (init) and tells whether that was done
 * (isInitialized); Baidu's banners are loaded only after it.
 */
public final class BdAdManager {

    private static final BdAdManager INSTANCE = new BdAdManager();

    private volatile boolean initialized;

    private BdAdManager() {
    }

    public static BdAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context == null");
        }
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }
}
