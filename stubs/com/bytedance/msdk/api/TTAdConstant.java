package com.bytedance.msdk.api;

/**
 * Stand-in for the GroMore (mediation) SDK's constants, not available here. Only the type of the
 * extra-info keys a show call takes is used; the app passes no key.
 */
public final class TTAdConstant {

    private TTAdConstant() {
    }

    /**
     * Keys of the extra information given to an ad's show call.
     */
    public enum GroMoreExtraKey {
    }
}
