package com.dormelin.go2;

import android.app.Application;

import defaultpackage.AppContext;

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
}
