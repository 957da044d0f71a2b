package com.bytedance.msdk.api;

/**
 * Stand-in for the GroMore (mediation) SDK's error factory, not available here: an AdError whose
 * network code and message are those given.
 */
public final class AdErrorUtil {

    private AdErrorUtil() {
    }

    public static AdError obtainAdError(int code, String message) {
        return new AdError(code, message, code, message);
    }
}
