package com.bytedance.msdk.api.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the entry point of the GroMore (mediation) SDK, not available here. initialize(context)
 * starts the SDK, which then loads its mediation config; the stand-in has no server to pull it from,
 * so the config counts as loaded on the main looper's next turn. Until then configLoadSuccess() is
 * false and callbacks given to registerConfigCallback wait; they are called (once) when it loads. A
 * callback registered after the load is called on the main looper's next turn; one unregistered
 * before the load is not called.
 */
public final class GMMediationAdSdk {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final List<GMSettingConfigCallback> PENDING = new ArrayList<>();

    private static boolean initialized;
    private static boolean configLoaded;

    private GMMediationAdSdk() {
    }

    public static void initialize(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context == null");
        }
        synchronized (GMMediationAdSdk.class) {
            if (initialized) {
                return;
            }
            initialized = true;
        }
        MAIN.post(GMMediationAdSdk::onConfigLoaded);
    }

    public static synchronized boolean configLoadSuccess() {
        return configLoaded;
    }

    public static void registerConfigCallback(final GMSettingConfigCallback callback) {
        if (callback == null) {
            return;
        }
        synchronized (GMMediationAdSdk.class) {
            if (!configLoaded) {
                PENDING.add(callback);
                return;
            }
        }
        MAIN.post(callback::configLoad);
    }

    public static synchronized void unregisterConfigCallback(GMSettingConfigCallback callback) {
        PENDING.remove(callback);
    }

    private static void onConfigLoaded() {
        List<GMSettingConfigCallback> callbacks;
        synchronized (GMMediationAdSdk.class) {
            configLoaded = true;
            callbacks = new ArrayList<>(PENDING);
            PENDING.clear();
        }
        for (GMSettingConfigCallback callback : callbacks) {
            callback.configLoad();
        }
    }
}
