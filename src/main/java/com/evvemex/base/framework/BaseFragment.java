/*
 * Base for full pages: view creation inflates the layout, binds views, finds an optional status
 * bar placeholder, registers with EventCenter, runs initView, initData and initListener, then
 * applies the status bar view; onDestroyView undoes the registration and binding. Visibility is
 * combined from the resume state and the user-visible hint in updateVisibility, which fires
 * callbacks only when the combined value changes. Lazy loading is tried from onResume and from
 * setUserVisibleHint, throttled to one run per 200 ms. The show-once flag is read from
 * PreferenceHelper once per instance and then cached.
 */
package com.evvemex.base.framework;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evvemex.base.R;
import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.components.SimpleImmersionFragment;

import defaultpackage.ConfigManager2;
import defaultpackage.EventCenter;
import defaultpackage.ImmersionCallback;
import defaultpackage.MessageDialog;
import defaultpackage.MessageEvent;
import defaultpackage.PreferenceHelper;

public abstract class BaseFragment extends SimpleImmersionFragment implements ImmersionCallback {

    /**
     * Milliseconds of the last lazyLoad run; it starts at 0, so the first attempt always passes
     * the 200 ms check.
     */
    public long lastLazyLoadTime;

    /**
     * Null until shouldShowOnce first runs, then holds that first result for the rest of this
     * instance's life.
     */
    public Boolean shownOnceCache;

    public Unbinder unbinder;

    public View statusBarView;

    /**
     * Whether the screen is resumed, and whether it is in view (resumed, with its view, visible
     * to the user) and has been at all; updateVisibility keeps them.
     */
    public boolean resumed;
    public boolean inView;
    public boolean shownBefore;

    /**
     * 重置“已显示”标记
     */
    public final void resetShownFlag() {
        PreferenceHelper.getInstance().putBoolean(getClassName(), false);
    }

    @Override
    public void initImmersion() {
        ImmersionBar.with(this).keyboardEnable(true).init();
    }

    /**
     * 是否首次显示
     * 首次调用时读取缓存标记（默认true），为true时清除标记
     * 后续调用时直接返回首次读取的结果，不再读缓存
     *
     * @return 首次显示返回true
     */
    public boolean shouldShowOnce() {
        if (shownOnceCache == null) {
            // A missing key defaults to true; on true the stored flag becomes false, so a new
            // instance reads false while this one keeps returning true.
            shownOnceCache = PreferenceHelper.getInstance().getBoolean(getClassName(), true);
            if (shownOnceCache) {
                resetShownFlag();
            }
        }
        return shownOnceCache;
    }

    public final String getClassName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-applies the status bar placeholder after a configuration change such as rotation.
        applyStatusBarView();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        // May be null when the layout has no such view; applyStatusBarView then does nothing.
        statusBarView = view.findViewById(R.id.status_bar_view);
        // The guard keeps the fragment registered only once even if onCreateView runs again.
        if(!EventCenter.getDefault().isRegistered(this)){
            EventCenter.getDefault().register(this);
        }
        initView(view);
        initData();
        initListener(view);
        applyStatusBarView();
        return view;
    }

    @Override
    public void onDestroyView() {
        if(EventCenter.getDefault().isRegistered(this)){
            EventCenter.getDefault().unregister(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        updateVisibility();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        updateVisibility();
        // The hint can be set before the view exists, when tryLazyLoad returns early; this call
        // then does the load once the page resumes.
        if (getUserVisibleHint()) {
            tryLazyLoad();
        }
        ConfigManager2.getInstance().refresh();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            tryLazyLoad();
        }
        updateVisibility();
    }

    /**
     * Tells the screen when it comes into view or goes: onVisibilityChange at each change,
     * onFirstVisible the first time it is in view and onFragmentVisible each time it is again.
     */
    public final void updateVisibility() {
        // All three must hold, e.g. a resumed page whose hint is false counts as not visible.
        boolean visible = resumed && getUserVisibleHint() && getView() != null;
        // Only a change passes this point, so a repeated onResume with the same state fires no
        // callbacks.
        if (visible == inView) {
            return;
        }
        inView = visible;
        onVisibilityChange(visible, getUserVisibleHint());
        // The first change to visible calls onFirstVisible and every later one calls
        // onFragmentVisible, never both for one change.
        if (visible && !shownBefore) {
            shownBefore = true;
            onFirstVisible();
        } else if (visible) {
            onFragmentVisible();
        }
    }

    public void onVisibilityChange(boolean currentVisible, boolean isVisibleToUser) {
    }

    public void onFirstVisible() {
    }

    public void onFragmentVisible() {
    }

    /**
     * 防重触发lazyLoad
     */
    public final void tryLazyLoad() {
        // Without a view nothing loads and the timestamp is left alone, so a later call can still
        // load.
        if (getView() == null) return;
        long now = System.currentTimeMillis();
        // E.g. onResume at 1000 ms and setUserVisibleHint at 1100 ms: the second is skipped; a
        // call at 1250 ms would run.
        if (now - lastLazyLoadTime < 200) return;
        lastLazyLoadTime = now;
        lazyLoad();
    }

    public void lazyLoad() {
        onPageShow();
    }

    /**
     * The page is shown: lazyLoad under the name the game pages give it.
     */
    public void onPageShow() {
    }

    public void showMessage(String message) {
        new MessageDialog(this, message);
    }

    public abstract void initView(View view);

    public abstract void initData();

    public abstract int getLayoutId();

    public abstract void initListener(View view);

    @Override
    public void onEvent(MessageEvent event) {

    }

    public final void applyStatusBarView() {
        if (statusBarView != null) {
            // ImmersionBar sizes this placeholder view to the status bar.
            ImmersionBar.setStatusBarView(this, statusBarView);
        }
    }
}
