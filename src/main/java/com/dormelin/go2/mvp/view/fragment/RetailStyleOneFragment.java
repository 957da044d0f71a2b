/*
 * Shows the exit-retention popup as the fixed red-bag type 16384, with no ad container. initView
 * tracks the impression with a first-time flag consumed from storage. The disagree button opens
 * ExitAppAdActivity and finishes the host activity, while the confirm button tracks the choice and
 * closes the popup.
 */
package com.dormelin.go2.mvp.view.fragment;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.dormelin.go.R;
import com.dormelin.go2.mvp.view.activity.ExitAppAdActivity;

import defaultpackage.Analytics;
import defaultpackage.AppStorage;

public class RetailStyleOneFragment extends BaseRedBagFragment {

    public static RetailStyleOneFragment newInstance() {
        return new RetailStyleOneFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.d8;
    }

    @Override
    public ViewGroup getAdContainer() {
        return null;
    }

    @Override
    public void initView(View contentView) {
        super.initView(contentView);
        // The stored key is consumed here, and its result decides whether the event is tagged
        // Firstin or UnFirstin.
        Analytics.track("RetainShow", "ifFirst", AppStorage.consumeFirstKey("RedPacketRetain_ifFirst") ? "Firstin" : "UnFirstin", "RetainStyle", "RedPacketRetain");
    }

    @Override
    public String getSourceName() {
        return null;
    }

    @Override
    public void onCountdownTick(long remainingSeconds) {

    }

    @Override
    public boolean isAutoSwitchDisabled() {
        return true;
    }

    @Override
    public String getPopupName() {
        return "RetainRewardResultPopup";
    }

    @Override
    public boolean shouldAutoSubmit() {
        return false;
    }

    @Override
    public long getRedBagType() {
        // RedBagResultFragment maps this same type to the exit_app_retain_1 entrance key.
        return 16384L;
    }

    @Override
    public void onTimeout() {

    }

    @OnClick({R.id.je, R.id.me})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.je:
                Analytics.track("RetainDisagreeClick");
                // The exit activity is started before the host activity finishes, so the flow
                // moves on to ExitAppAdActivity.
                startActivity(new Intent(getActivity(), ExitAppAdActivity.class));
                getActivity().finish();
                break;
            case R.id.me:
                Analytics.track("RetainConfirmClick");
                close();
                break;
        }
    }
}
