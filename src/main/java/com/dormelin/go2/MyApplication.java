package com.dormelin.go2;

import android.app.Application;

/**
 * The application the manifest names.
 */
public class MyApplication extends Application {
}
