/*
 * Shows the answer-question red bag. View setup reports the behavior through the base class,
 * starts the bag animation on the l8 view and logs a show event marked first or not first. Data
 * setup asks the ad loader to load and show. Type 1024 maps to fun_answering_king in
 * getBehaviorName. With auto-switch, the end of the countdown calls finishRedBag(false), because
 * shouldAutoSubmit returns false. Without auto-switch, the empty onTimeout and onCountdownTick
 * leave the screen as it is. Tapping the animated view closes the bag the same way.
 */
package com.dormelin.go2.mvp.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dormelin.go.R;

import defaultpackage.AppStorage;
import defaultpackage.Analytics;

public class AnswerRedBagFragment extends BaseRedBagFragment {


    @BindView(R.id.fh)
    public FrameLayout mFlAdView;

    public static AnswerRedBagFragment newInstance() {
        Bundle args = new Bundle();
        AnswerRedBagFragment fragment = new AnswerRedBagFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(View root) {
        super.initView(root);
        playRedBagAnimation(root.findViewById(R.id.l8));
        Analytics.onEvent("AnswerQuestionRedPacketShow",
            "ifFirst",
            AppStorage.consumeFirstKey("AnswerQuestionRedPacketShow_ifFirst") ? "Firstin" : "UnFirstin"
        );
    }

    @Override
    public void initData() {
        super.initData();
        // This runs after super.initData, so tryStartAutoSwitch has already run; if no ad was
        // cached then, the timer starts later from onFragmentVisible.
        redBagModel.loadAndShow(getActivity(), 1, false, true, null);
    }

    @Override
    public String getSourceName() {
        return "answerquestion";
    }

    @Override
    public ViewGroup getAdContainer() {
        return mFlAdView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.a4;
    }

    @Override
    public boolean shouldAutoSubmit() {
        return false;
    }

    @Override
    public void onTimeout() {

    }

    @Override
    public void onCountdownTick(long progress) {

    }

    @Override
    public void initListener(View root) {

    }

    @Override
    public long getRedBagType() {
        return 1024L;
    }

    @Override
    public String getPopupName() {
        return "AnswerQuestionResultPopup";
    }

    @Override
    public boolean isAutoSwitchDisabled() {
        return false;
    }

    @OnClick(R.id.l8)
    public void onOpenViewClicked(View view) {
        switch (view.getId()) {
            case R.id.l8:
                close();
                break;
            default:
                break;
        }
    }
}
