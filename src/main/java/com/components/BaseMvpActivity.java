/*
 * Extends the base activity with a list of presenters, EventBus registration and a fragment
 * container. In onCreate the subclass fills the presenter list and each presenter is attached to
 * this activity. Then the status bar and views are set up and the activity registers on the bus.
 * onDestroy reverses this by destroying and detaching every presenter and unregistering, all
 * before the base teardown. As an AdCallback it shows failures as short toasts and checks
 * connectivity when an ad closes. Fragment switches go through one hide-then-show transaction that
 * is added to the back stack.
 */
package com.components;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.evvemex.base.R;
import com.evvemex.base.framework.BaseMvpFragment;
import com.evvemex.base.manager.DefaultFragmentTransaction;
import com.gyf.immersionbar.ImmersionBar;

import defaultpackage.AdCallback;
import defaultpackage.CloseEvent;
import defaultpackage.EventBus;
import defaultpackage.Presenter;
import defaultpackage.Subscribe;
import defaultpackage.ToastUtil2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseMvpActivity extends BaseActivity implements AdCallback {

    public BaseMvpFragment currentFragment;
    public List<Presenter> presenters;

    public void initStatusBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    /**
     * Presenters are taken from the front, and each is destroyed before its view is detached. The
     * list is left empty, so a later attachPresenters starts from nothing.
     */
    public final void detachPresenters() {
        if (presenters != null) {
            while (!presenters.isEmpty()) {
                Presenter presenter = presenters.get(0);
                presenter.onDestroy();
                presenter.detachView();
                presenters.remove(0);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        try {
            List<Fragment> all = getSupportFragmentManager().getFragments();
            int count = all.size();
            if (count >= 1) {
                BaseMvpFragment fragment = (BaseMvpFragment) all.get(count - 1);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Any CloseEvent posted on the bus finishes every registered instance of this activity, on the
     * main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseAppEvent(CloseEvent event) {
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        attachPresenters();
        initStatusBar();
        initViews();
        // Presenters are attached and views initialised before registering, and the isRegistered
        // check keeps the same instance from being registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        detachPresenters();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    public final void attachPresenters() {
        if (presenters == null) {
            presenters = new ArrayList<>();
        }
        // Subclasses add their presenters into the supplied list, and every presenter in the list
        // is then attached to this activity.
        createPresenters(presenters);
        if (presenters != null) {
            for (Presenter presenter : presenters) {
                presenter.attachView(this);
            }
        }
    }

    @Subscribe
    public void onEventMainThread(String parameter) {
    }

    public abstract void createPresenters(List<Presenter> presenters);

    @Override
    public void onFailure(String log) {
        ToastUtil2.show(log, Toast.LENGTH_SHORT);
    }

    @Override
    public void onClose() {
        // A toast appears only when there is no active or available network, or when the
        // connectivity service is missing. With a working network, closing shows nothing.
        ConnectivityManager manager = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE));

        if (manager != null) {
            NetworkInfo networkInfo = manager.getActiveNetworkInfo();
            if (networkInfo == null || !networkInfo.isAvailable()) {
                onFailure("当前无网络连接，请检查网络设置");
            }
        } else {
            onFailure(getString(R.string.toast_api_error));
        }
    }

    /**
     * The target is shown in R.id.container and the back-stack entry is named after its class, so
     * going back undoes the hide and show. addFragment and showFragment both delegate here and
     * behave identically.
     */
    public void replaceFragment(BaseMvpFragment fromFragment, BaseMvpFragment toFragment) {
        new DefaultFragmentTransaction(getSupportFragmentManager())
                .hide(fromFragment)
                .addOrShow(R.id.container, toFragment)
                .addToBackStack(toFragment.getClass().getName())
                .commitSafely();
    }

    public void addFragment(BaseMvpFragment fromFragment, BaseMvpFragment toFragment) {
        replaceFragment(fromFragment, toFragment);
    }

    public void showFragment(BaseMvpFragment fromFragment, BaseMvpFragment toFragment) {
        replaceFragment(fromFragment, toFragment);
    }
}
