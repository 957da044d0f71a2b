package com.dormelin.go2;

import android.app.Application;

import defaultpackage.AppContext;

/**
 * The application the manifest names.
 */
public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppContext.init(this);
    }
}
