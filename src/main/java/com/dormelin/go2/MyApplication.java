package com.dormelin.go2;

import android.app.Application;
import android.text.TextUtils;

import com.dormelin.go.R;
import com.dormelin.go2.update.CheckUpdateResultEvent;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;

import defaultpackage.AdSdkInitializer;
import defaultpackage.Analytics;
import defaultpackage.AppContext;
import defaultpackage.CampaignStore;
import defaultpackage.ConfigManager2;
import defaultpackage.ConfigSyncManager;
import defaultpackage.EventBus;
import defaultpackage.OaidManager;

/**
 * The application the manifest names.
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    /**
     * Set while the app has sent the user to another app's screen on purpose (the wallpaper
     * chooser), until the user is back.
     */
    private boolean privacyFlag;

    private boolean sdkInitialized;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppContext.init(this);
    }

    public void setPrivacyFlag(boolean privacyFlag) {
        this.privacyFlag = privacyFlag;
    }

    public boolean isSdkInitialized() {
        return sdkInitialized;
    }

    /**
     * Starts, once the user has agreed to the privacy policy, what the app leaves to its start:
     * the ad SDKs, the receivers that config 178 turns on, the Bugly upgrade SDK (its upgrade
     * listener posts CheckUpdateResultEvent, a forced update being upgrade type 2) and the config
     * query that the splash screen waits for.
     */
    public void initSdk() {
        if (sdkInitialized) {
            return;
        }
        sdkInitialized = true;
        AdSdkInitializer.init(this);
        ConfigSyncManager.getInstance().init(this);
        Beta.upgradeListener = (ret, info, isManual, isSilence) -> EventBus.getDefault()
                .post(new CheckUpdateResultEvent(info != null, info != null && info.upgradeType == 2, isManual));
        Bugly.init(this, getString(R.string.bugly_app_id), false);
        ConfigManager2.getInstance().refresh();
        OaidManager.getInstance(this).fetchOaid();
    }

    /**
     * Tags the analytics user with the promotion channel this install came from: the media source
     * the device activation gave, else the manifest's channel.
     */
    public static void checkPromoChannel() {
        String source = CampaignStore.getMediaSource();
        Analytics.setUserProperty("promoChannel", TextUtils.isEmpty(source) ? CampaignStore.getChannel() : source);
    }
}
