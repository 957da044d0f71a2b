package com.bytedance.msdk.api.v2;

/**
 * Stand-in for the GroMore (mediation) SDK's config callback, not available here: called once the
 * mediation config has loaded (see GMMediationAdSdk.registerConfigCallback).
 */
public interface GMSettingConfigCallback {

    void configLoad();
}
