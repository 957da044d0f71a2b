/*
 * Base activity that sets the layout from getLayoutId and binds views with ButterKnife during
 * onCreate, then releases that binding in onDestroy before the superclass teardown. Subclasses
 * supply the layout id and a view setup method, which is declared here but not called here.
 * Resumes and outgoing activity starts are also reported to two singletons.
 */
package com.components;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import defaultpackage.ConfigManager2;
import defaultpackage.NetworkMonitor;

public abstract class BaseActivity extends com.zentetec.common.app.BaseActivity {

    public Unbinder unbinder;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    public abstract int getLayoutId();

    public abstract void initViews();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // The Unbinder is kept so onDestroy can release the bindings, and the null check there
        // covers a destroy that comes before this line ran.
        unbinder = ButterKnife.bind(this);
    }



    @Override
    public void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();

        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        ConfigManager2.getInstance().onActivityResumed();
    }

    @Override
    public void startActivity(Intent intent, @Nullable Bundle options) {
        // Each launch through this overload is reported to the monitor before the activity starts.
        NetworkMonitor.getInstance().onActivityStart(intent);
        super.startActivity(intent, options);
    }

	public static void setTransparentStatusBar(boolean b) {
    }
}
