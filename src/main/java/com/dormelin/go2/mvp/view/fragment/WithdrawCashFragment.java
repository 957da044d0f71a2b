/*
 * A red-bag popup built on BaseRedBagFragment. When its view is set up, it records the
 * withdraw-cash mark in AppStorage, animates the open button and logs a popup event. When data
 * initialises, it asks redBagModel to load an ad, and getAdContainer supplies the frame for that
 * ad. Tapping the open image finishes the red bag with true, while the other bound view just
 * closes the popup. The remaining overrides give the base class fixed values: type 8, the same
 * name for source and popup, auto-submit on, auto-switch not disabled, and empty countdown
 * callbacks.
 */
package com.dormelin.go2.mvp.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dormelin.go.R;

import defaultpackage.AppStorage;
import defaultpackage.Analytics;

public class WithdrawCashFragment extends BaseRedBagFragment {

    @BindView(R.id.l7)
    public ImageView ivOpen;

    @BindView(R.id.fh)
    public FrameLayout mFlAdContainer;

    public static WithdrawCashFragment newInstance() {
        Bundle args = new Bundle();
        WithdrawCashFragment fragment = new WithdrawCashFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ar;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Runs after super.initView, so the ivOpen passed to the animation is already bound.
        AppStorage.markWithdrawCash();
        playRedBagAnimation(ivOpen);
        Analytics.trackEvent("NewWithdrawCashRecPopup");
    }

    @Override
    public void initData() {
        super.initData();
        redBagModel.loadAd(getActivity(), 1, false, true, null);
    }

    @Override
    public void initListener(View view) {
    }

    @Override
    public long getRedBagType() {
        return 8L;
    }

    @OnClick({R.id.l7, R.id.jn})
    public void onViewClicked(View view) {
        // Only two ids are wired to this handler, so any view that is not ivOpen is treated as the
        // close button.
        if (view.getId() == R.id.l7) {
            finishRedBag(true);
        } else {
            finish();
        }
    }

    @Override
    public ViewGroup getAdContainer() {
        return mFlAdContainer;
    }

    @Override
    public boolean isAutoSwitchDisabled() {
        return false;
    }

    @Override
    public String getSourceName() {
        return "withdrawalRed";
    }

    @Override
    public String getPopupName() {
        return "withdrawalRed";
    }

    @Override
    public void onCountdownTick(long millisUntilFinished) {
    }

    @Override
    public void onTimeout() {
    }

    @Override
    public boolean shouldAutoSubmit() {
        return true;
    }
}
