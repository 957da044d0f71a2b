package com.zentetec.sdk;

import java.util.UUID;

import defaultpackage.PrefsManager;

/**
 * Stand-in for the maker's wrapper of the Umeng analytics SDK (not available here): the device id
 * that Umeng would give is an id made once for this install and kept.
 */
public final class UmengUtils {

    private UmengUtils() {
    }

    public static synchronized String getDeviceId() {
        PrefsManager store = PrefsManager.of("umeng");
        String id = store.getString("deviceId", "");
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString().replace("-", "");
            store.putString("deviceId", id);
        }
        return id;
    }
}
