/*
 * Reward popup shown after an idiom answer, in one of two modes chosen by the "type" argument.
 * Value 2 shows the wrong-answer panel; any other value shows the award panel with the red-bag
 * animation. initView picks the mode, logs a show event with a first-time flag, and asks
 * redBagModel to load an ad into the container exposed through getAdContainer. The fixed overrides
 * give the base class its type, source name and popup name. Auto switching is disabled only in
 * wrong-answer mode, and both click targets close the popup.
 */
package com.dormelin.go2.mvp.view.fragment;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.dormelin.go.R;

import defaultpackage.Analytics;
import defaultpackage.AdContainerProvider3;
import defaultpackage.AppStorage;

public class IdiomRedBagFragment extends BaseRedBagFragment implements AdContainerProvider3 {
    @BindView(R.id.cq)
    public ConstraintLayout mClAwad;
    @BindView(R.id.cp)
    public ConstraintLayout mClWrong;
    @BindView(R.id.fh)
    public FrameLayout mFlContainer;

    public int rewardType;
    public boolean isMistake;

    /**
     * rewardType goes into the arguments so it survives fragment recreation; initView reads it
     * back.
     */
    public static IdiomRedBagFragment newInstance(int rewardType) {
        IdiomRedBagFragment fragment = new IdiomRedBagFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", rewardType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ab;
    }

    @Override
    public void initView(View root) {
        super.initView(root);
        // A missing argument defaults to 0, which counts as award mode.
        rewardType = getArguments().getInt("type", 0);
        isMistake = rewardType == 2;

        // In wrong-answer mode the award panel becomes INVISIBLE and keeps its layout space. In
        // award mode the wrong panel becomes GONE and takes no space.
        mClAwad.setVisibility(isMistake ? View.INVISIBLE : View.VISIBLE);
        VdsAgent.onSetViewVisibility(mClAwad, isMistake ? View.INVISIBLE : View.VISIBLE);
        mClWrong.setVisibility(isMistake ? View.VISIBLE : View.GONE);
        VdsAgent.onSetViewVisibility(mClWrong, isMistake ? View.VISIBLE : View.GONE);

        if (!isMistake) {
            playRedBagAnimation(root.findViewById(R.id.l8));
            // The key's boolean result picks "Firstin" or "UnFirstin". Each mode uses its own key,
            // so the two popups are counted separately.
            Analytics.track("IdiomRewardShow", "ifFirst", AppStorage.consumeFirstKey("IdiomRewardShow_ifFirst") ? "Firstin" : "UnFirstin");
        } else {
            Analytics.track("IdiomMistakePopup", "ifFirst", AppStorage.consumeFirstKey("IdiomMistakePopup_ifFirst") ? "Firstin" : "UnFirstin");
        }

        // The ad is loaded in both modes, after the panels' visibility is settled.
        redBagModel.loadAd(getActivity(), 1, true, true, null);
    }

    @Override
    public ViewGroup getAdContainer() {
        return mFlContainer;
    }


    @Override
    public void initListener(View root) {

    }

    @Override
    public long getRedBagType() {
        return 512L;
    }

    @Override
    public String getSourceName() {
        return "answeridiomred";
    }

    @Override
    public boolean isAutoSwitchDisabled() {
        // This returns true only in wrong-answer mode, that is, when rewardType is 2.
        return isMistake;
    }

    @Override
    public boolean shouldAutoSubmit() {
        return false;
    }

    @Override
    public String getPopupName() {
        return "IdiomRewardResultPopup";
    }

    @Override
    public void onCountdownTick(long remainingSeconds) {

    }

    @Override
    public void onTimeout() {

    }

    /**
     * The red-bag image and the close view both dismiss the popup; any other id falls to the
     * default branch and does nothing.
     */
    @OnClick({R.id.l8, R.id.a0v})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.l8:
            case R.id.a0v:
                close();
                break;
            default:
                break;
        }
    }

    @Override
    public void onAdEvent(boolean success, boolean fail) {

    }
}
