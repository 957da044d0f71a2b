/*
 * Configures a red-bag popup on top of BaseRedBagFragment. It supplies the layout, the ad
 * container, a fixed type value and the popup and source names, and turns off auto submit. When
 * the view is created it records the show time, animates the open button and logs an analytics
 * event; initData then asks redBagModel to load. Countdown ticks show the remaining value in
 * tvTimer, and on timeout the timer hides and the close button appears. The open button calls
 * close() and the close button calls finish().
 */
package com.dormelin.go2.mvp.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.dormelin.go.R;

import defaultpackage.AppStorage;
import defaultpackage.Analytics;

public class SurpriseRedBagFragment extends BaseRedBagFragment {

    @BindView(R.id.l7)
    public ImageView iv_open;

    @BindView(R.id.jn)
    public ImageView ivClose;

    @BindView(R.id.a5u)
    public TextView tvTimer;

    @BindView(R.id.fh)
    public FrameLayout mFlAdContainer;


    public static SurpriseRedBagFragment newInstance() {
        Bundle args = new Bundle();
        SurpriseRedBagFragment fragment = new SurpriseRedBagFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.an;
    }

    @Override
    public void initView(View view) {
        // The base class setup runs before the show time is recorded and the animation starts.
        super.initView(view);

        AppStorage.recordSurpriseRedBagTime();

        playRedBagAnimation(iv_open);
        Analytics.onEvent("SurprisedRedPacketPopup");
    }

    @Override
    public void initData() {
        super.initData();
        redBagModel.load(getActivity(), 1, false, true, null);

    }

    @Override
    public void onCountdownTick(long millisUntilFinished) {

        tvTimer.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(tvTimer, View.VISIBLE);
        // The value is shown exactly as passed, followed by s, with no conversion here.
        tvTimer.setText(millisUntilFinished + "s");
    }

    @Override
    public void onTimeout() {
        tvTimer.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(tvTimer, View.GONE);
        // Only this method makes the close button visible.
        ivClose.setVisibility(View.VISIBLE);
    }

    @Override
    public String getPopupName() {
        return   "SurprisedRedPacketResultPopup";
    }

    @Override
    public String getSourceName() {
        return "SurprisedRedPacketResultPopup";
    }

    @Override
    public long getRedBagType() {
        return 8192L;
    }

    @Override
    public boolean shouldAutoSubmit() {
        return false;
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
    public void initListener(View view) {
    }


    @OnClick({R.id.l7, R.id.jn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.l7:
                close();
                break;
            case R.id.jn:
                finish();
                break;
        }

    }
}
