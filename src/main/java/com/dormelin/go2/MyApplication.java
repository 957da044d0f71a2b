package com.dormelin.go2;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.components.Nasa;
import com.dormelin.go.R;
import com.dormelin.go2.mvp.view.activity.SplashActivity;
import com.dormelin.go2.mvp.view.activity.SplashSwitchAdActivity;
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
import defaultpackage.PageTracker;
import defaultpackage.UploadReporter;

import java.util.HashSet;
import java.util.Set;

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
        registerActivityLifecycleCallbacks(new ForegroundWatcher());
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
        PageTracker.getInstance().setUploadListener(UploadReporter.getInstance());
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

    /**
     * Watches the app's activities: when the app comes back to the front from the background (an
     * activity starts while none is started but some are kept), it shows the hot-start splash,
     * SplashSwitchAdActivity. The cold start, a launch once every screen has closed, and a return
     * to SplashActivity have their own splash; a return while a hot-start splash or the ad it opened
     * is still open (the ad may outlive the splash's 5 s timer) and a return from a screen the app
     * sent the user to (privacyFlag) show none.
     * No code or config names a least time away, so every return counts.
     */
    private class ForegroundWatcher implements ActivityLifecycleCallbacks {

        private int created;
        private int started;
        private boolean inBackground;
        private final Set<Activity> switchSplashes = new HashSet<>();

        @Override
        public void onActivityStarted(Activity activity) {
            if (started++ == 0 && inBackground) {
                inBackground = false;
                if (!privacyFlag && !(activity instanceof SplashActivity) && switchSplashes.isEmpty()) {
                    activity.startActivity(new Intent(activity, SplashSwitchAdActivity.class));
                }
                privacyFlag = false;
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            inBackground = --started == 0;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            created++;
            if (activity instanceof SplashSwitchAdActivity || activity instanceof Nasa && !switchSplashes.isEmpty()) {
                switchSplashes.add(activity);
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            switchSplashes.remove(activity);
            if (--created == 0) {
                inBackground = false;
            }
        }
    }
}
