/*
 * Shows the consent dialog and reacts to its four controls in onViewClicked: two open the
 * agreement and policy pages, one agrees and one refuses. Both answers go through answer, which
 * logs the choice with whether this is the first launch, posts the result and closes the dialog.
 */
package com.dormelin.go2.mvp.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dormelin.go.R;
import com.dormelin.go2.mvp.view.activity.SecurityPrivacyActivity;
import com.dormelin.go2.mvp.view.activity.UserPrivacyActivity;
import com.evvemex.base.framework.BaseDialogFragment;

import defaultpackage.Analytics;
import defaultpackage.AppStorage;
import defaultpackage.EventBus;
import defaultpackage.ToastUtil;
import defaultpackage.UserAgreeEvent;

/**
 * Asks for consent to the user agreement and the privacy policy, whose pages its two links open.
 * Agreeing needs the box ticked; it stores the consent and posts UserAgreeEvent(true). Disagreeing
 * posts UserAgreeEvent(false) and closes the app's screen, which can't go on without consent.
 */
public class UserAgreementPrivacyFragment extends BaseDialogFragment {

    public TextView tvUserAgreement;
    public TextView tvPrivacy;
    public TextView tvDisAgreement;
    public TextView tvAgreement;
    public CheckBox mCbCheck;

    /**
     * The firstLaunch flag rides in the arguments so it survives the fragment being recreated;
     * answer reads it back for the analytics label.
     */
    public static UserAgreementPrivacyFragment newInstance(boolean firstLaunch) {
        Bundle args = new Bundle();
        args.putBoolean("firstLaunch", firstLaunch);
        UserAgreementPrivacyFragment fragment = new UserAgreementPrivacyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_agreement_privacy;
    }

    @Override
    public void initView(View view) {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener(View view) {
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.r8:
                UserPrivacyActivity.startActivity(getActivity());
                break;
            case R.id.r7:
                SecurityPrivacyActivity.startActivity(getActivity());
                break;
            case R.id.e9:
                // With the box unticked, agreeing only shows a hint: nothing is stored, no event
                // goes out and the dialog stays open.
                if (!mCbCheck.isChecked()) {
                    ToastUtil.show(R.string.agreement_tick_first);
                    return;
                }
                AppStorage.markPrivacyAgreed();
                answer(true);
                break;
            case R.id.e_:
                answer(false);
                // The refusal is posted and the dialog dismissed before the activity finishes.
                getActivity().finish();
                break;
            default:
                break;
        }
    }

    private void answer(boolean agreed) {
        // The label is Firstin or UnFirstin by the flag newInstance put in the arguments, so an
        // instance made without newInstance has no arguments to read here.
        Analytics.track("privacyAgreement", "agreed", String.valueOf(agreed),
                "ifFirst", getArguments().getBoolean("firstLaunch") ? "Firstin" : "UnFirstin");
        EventBus.getDefault().post(new UserAgreeEvent(agreed));
        // dismissAllowingStateLoss still closes the dialog if the host's state is already saved,
        // where dismiss would throw.
        dismissAllowingStateLoss();
    }
}
