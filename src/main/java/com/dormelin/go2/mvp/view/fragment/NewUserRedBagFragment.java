/*
 * Popup for a new user's red bag, built on BaseRedBagFragment. This subclass supplies the layout,
 * ad container, type 2, popup and source names, and false auto-submit and auto-switch flags.
 * Creating the view marks the red bag in AppStorage, animates the open image and logs the popup.
 * Finishing shows a follow-up ad.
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

import defaultpackage.AdManagerFactory;
import defaultpackage.Analytics;
import defaultpackage.AppStorage;

public class NewUserRedBagFragment extends BaseRedBagFragment {

    @BindView(R.id.l7)
    public ImageView iv_open;
    @BindView(R.id.fh)
    public FrameLayout mFlAdContainer;

    public static NewUserRedBagFragment newInstance() {
        Bundle args = new Bundle();
        NewUserRedBagFragment fragment = new NewUserRedBagFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.af;
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        AppStorage.markNewUserRedBag();

        playRedBagAnimation(iv_open);
        Analytics.pickOut("HomePageNewRewardPopup");
    }

    @Override
    public void initListener(View rootView) {

    }

    /**
     * The base initData runs first, then the red bag model is shown with this popup's fixed
     * arguments.
     */
    @Override
    public void initData() {
        super.initData();
        redBagModel.show(getActivity(), 1, true, true, null);
    }

    @Override
    public ViewGroup getAdContainer() {
        return mFlAdContainer;
    }

    /**
     * The base class finishes first; only then is the follow-up ad created and shown, whether or
     * not the finish was forced.
     */
    @Override
    public void finishRedBag(boolean isForceFinish) {
        super.finishRedBag(isForceFinish);
        AdManagerFactory.getInstance().createAd(4L, "SignRewardResultPopup", "SignRewardResultPopup").show(getActivity(), 1);
    }

    @Override
    public boolean shouldAutoSubmit() {
        return false;
    }

    @Override
    public boolean isAutoSwitchDisabled() {
        return false;
    }

    @Override
    public long getRedBagType() {
        return 2L;
    }

    @Override
    public String getPopupName() {
        return "NewRewardResultPopup";
    }

    @Override
    public String getSourceName() {
        return "NewRewardResultPopup";
    }

    /**
     * The animated open image is also the close trigger.
     */
    @OnClick(R.id.l7)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.l7:
                close();
                break;
        }

    }

    /**
     * Countdown hooks the base class requires; this popup does nothing on tick or timeout.
     */
    @Override
    public void onCountdownTick(long leftTime) {

    }

    @Override
    public void onTimeout() {

    }
}
