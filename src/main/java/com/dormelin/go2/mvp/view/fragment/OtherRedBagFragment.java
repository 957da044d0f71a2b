/*
 * A red-bag dialog whose whole behaviour is chosen by the integer "type" argument, from 1 to 7.
 * Type 1 uses the first panel, types 2 to 5 the second, and types 6 and 7 the third. The type
 * picks which panel is shown, the analytics event, the countdown length, the popup and scene names
 * handed to BaseRedBagFragment, and which countdown text and close icon get updated. Types 1 to 5
 * also start AdManager, which onPause stops. The hook methods all switch on the same type, so a
 * new type must be added to each switch.
 */
package com.dormelin.go2.mvp.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.dormelin.go.R;

import defaultpackage.Analytics;
import defaultpackage.AdCallback2;
import defaultpackage.AdManager;
import defaultpackage.AppStorage;
import defaultpackage.EventBus;
import defaultpackage.RedBagEvent;

public class OtherRedBagFragment extends BaseRedBagFragment implements AdCallback2 {

    @BindView(R.id.tq)
    public RelativeLayout rlRedbagDialogview;
    @BindView(R.id.tr)
    public LinearLayout rlRedbagDialogview2;
    @BindView(R.id.ts)
    public LinearLayout rlRedbagDialogview3;
    @BindView(R.id.a45)
    public TextView tvRedbagTime;
    @BindView(R.id.a46)
    public TextView tvRedbagTime2;
    @BindView(R.id.a47)
    public TextView tvRedbagTime3;
    @BindView(R.id.lj)
    public ImageView ivRedbagClose;
    @BindView(R.id.lk)
    public ImageView ivRedbagClose2;
    @BindView(R.id.ll)
    public ImageView ivRedbagClose3;
    @BindView(R.id.lq)
    public ImageView ivRedbagOpen;
    @BindView(R.id.lr)
    public ImageView ivRedbagOpen2;
    @BindView(R.id.ls)
    public ImageView ivRedbagOpen3;
    @BindView(R.id.fh)
    public FrameLayout mAdContainer;
    @BindView(R.id.li)
    public ImageView ivRedbagBg;

    /**
     * Set once in initView and read by the countdown, timeout, click and listener hooks. It stays
     * 0 until initView runs.
     */
    public int redBagType;

    public static OtherRedBagFragment newInstance(int type) {
        Bundle args = new Bundle();
        OtherRedBagFragment fragment = new OtherRedBagFragment();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns the countdown length in seconds for the current type, not the type itself. For
     * example, type 5 gives 64, and missing arguments give 0.
     */
    @Override
    public long getRedBagType() {
        return getCountdownSecondsForType(getArguments() != null ? getArguments()
                .getInt("type", 0) : 0);
    }

    @Override
    public String getPopupName() {
        return getResultPopupNameForType(
                getArguments() != null ? getArguments().getInt("type", 0) : 0);
    }

    @Override
    public String getSourceName() {
        return getSceneKeyForType(
                getArguments() != null ? getArguments().getInt("type", 0) : 0);
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        // Unlike the getters above, this does not check getArguments() for null.
        redBagType = getArguments().getInt("type", 0);
        // A type outside 1 to 7 shows no panel, logs no event and starts no ad.
        switch (redBagType) {
            case 1:
                Analytics.onEvent("SportRedPacketPopup");
                rlRedbagDialogview.setVisibility(View.VISIBLE);
                // Each visibility change is also reported to VdsAgent so its view tracking matches
                // what is shown.
                VdsAgent.onSetViewVisibility(rlRedbagDialogview, View.VISIBLE);
                playRedBagAnimation(ivRedbagOpen);
                break;
            case 2:
                Analytics.onEvent("LuckyRedPacketPopup");
                rlRedbagDialogview2.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(rlRedbagDialogview2, View.VISIBLE);
                playRedBagAnimation(ivRedbagOpen2);
                break;
            case 3:
                Analytics.onEvent("LuckyRedPacketPopup");
                rlRedbagDialogview2.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(rlRedbagDialogview2, View.VISIBLE);
                playRedBagAnimation(ivRedbagOpen2);
                break;
            case 4:
                Analytics.onEvent("LuckyRedPacketPopup");
                rlRedbagDialogview2.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(rlRedbagDialogview2, View.VISIBLE);
                playRedBagAnimation(ivRedbagOpen2);
                break;
            case 5:
                Analytics.onEvent("SuspendedRedPacketPopup");
                rlRedbagDialogview2.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(rlRedbagDialogview2, View.VISIBLE);
                playRedBagAnimation(ivRedbagOpen2);
                break;
            case 6:
                // Types 6 and 7 share a panel but store opposite draw-type flags. Type 6 also logs
                // whether consumeWidgetFirst reported a first showing, as "Firstin" or
                // "UnFirstin".
                AppStorage.setDrawType(true);
                boolean isFirstIn = AppStorage.consumeWidgetFirst("LuckydrawRedPacketPopup");
                Analytics.onEventWithParam("LuckydrawRedPacketPopup", "ifFirst", isFirstIn ? "Firstin" : "UnFirstin");
                rlRedbagDialogview3.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(rlRedbagDialogview3, View.VISIBLE);
                playRedBagAnimation(ivRedbagOpen3);
                break;
            case 7:
                AppStorage.setDrawType(false);
                Analytics.onEvent("BottomRedPacketPopup");
                rlRedbagDialogview3.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(rlRedbagDialogview3, View.VISIBLE);
                playRedBagAnimation(ivRedbagOpen3);
                break;
        }
        // Ads start only for the types that use the first two panels. They are stopped in onPause.
        if(1 == redBagType || 2 == redBagType || 3 == redBagType || 4 == redBagType || 5 == redBagType ){
            AdManager.getInstance().start(getActivity());
        }
    }

    @Override
    public void initData() {
        super.initData();
        // The base class's redBagModel is loaded once the base data setup has run.
        redBagModel.load(getActivity(), 1, false, true, null);
    }

    @Override
    public void onTimeout() {
        // When the countdown ends, the active panel's timer text is hidden and its close icon is
        // shown in its place.
        switch (redBagType) {
            case 1:
                tvRedbagTime.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(tvRedbagTime, View.GONE);
                ivRedbagClose.setVisibility(View.VISIBLE);
                break;
            case 2:
            case 3:
            case 4:
            case 5:
                tvRedbagTime2.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(tvRedbagTime2, View.GONE);
                ivRedbagClose2.setVisibility(View.VISIBLE);
                break;
            case 6:
            case 7:
                tvRedbagTime3.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(tvRedbagTime3, View.GONE);
                ivRedbagClose3.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public ViewGroup getAdContainer() {
        return mAdContainer;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the ad manager every time the dialog is paused, whatever the type.
        AdManager.getInstance().stop();
    }

    @Override
    public int getLayoutId() {
        return R.layout.d0;
    }

    @Override
    public boolean shouldAutoSubmit() {
        return false;
    }

    @Override
    public boolean isAutoSwitchDisabled() {
        return false;
    }

    @OnClick({R.id.lj, R.id.lk, R.id.ll, R.id.lq, R.id.lr, R.id.ls})
    public void onViewClicked(View view) {
        // The three close icons post a RedBagEvent carrying true and the current type, then call
        // finish(). The three open images call close() instead.
        switch (view.getId()) {
            case R.id.lj:
            case R.id.lk:
            case R.id.ll:
                EventBus.getDefault().post(new RedBagEvent(true, redBagType));
                finish();
                break;
            case R.id.lq:
            case R.id.lr:
            case R.id.ls:
                close();
                break;
        }
    }

    @Override
    public void initListener(View rootView) {
        // Type 7 shows its timer text straight away, before the first tick arrives.
        if (redBagType == 7) {
            tvRedbagTime3.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvRedbagTime3, View.VISIBLE);
        }
    }

    /**
     * Shows the active panel's timer and writes the remaining value with an "S" suffix, for
     * example 12 becomes "12S".
     */
    @Override
    public void onCountdownTick(long time) {
        switch (redBagType) {
            case 1:
                tvRedbagTime.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tvRedbagTime, View.VISIBLE);
                tvRedbagTime.setText(time + "S");
                break;
            case 2:
            case 3:
            case 4:
            case 5:
                tvRedbagTime2.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tvRedbagTime2, View.VISIBLE);
                tvRedbagTime2.setText(time + "S");
                break;
            case 6:
            case 7:
                tvRedbagTime3.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tvRedbagTime3, View.VISIBLE);
                tvRedbagTime3.setText(time + "S");
                break;
        }
    }

    /**
     * Unknown types return 0. Types 6 and 7 get 4096, far longer than the 16 to 64 used by the
     * others.
     */
    public final long getCountdownSecondsForType(int type) {
        switch (type) {
            case 1:
                return 16L;
            case 2:
            case 3:
            case 4:
                return 32L;
            case 5:
                return 64L;
            case 6:
            case 7:
                return 4096L;
            default:
                return 0L;
        }
    }

    /**
     * Returns null for any type outside 1 to 7, so callers of getPopupName must allow for null.
     */
    public final String getResultPopupNameForType(int type) {
        switch (type) {
            case 1:
                return "SportRedPacketResultPopup";
            case 2:
            case 3:
            case 4:
                return "LuckyRedPacketResultPopup";
            case 5:
                return "SuspendedRedPacketResultPopup";
            case 6:
                return "LuckydrawResultPopup";
            case 7:
                return "BottomRedPacketResultPopup";
            default:
                return null;
        }
    }

    /**
     * Types 6 and 7 share one scene key even though their result popup names differ. An unknown
     * type gives null.
     */
    public final String getSceneKeyForType(int type) {
        switch (type) {
            case 1:
                return "STEP_RED_SCENE";
            case 2:
            case 3:
            case 4:
                return "LUCK_RED_SCENE";
            case 5:
                return "SUSPENDED_RED_SCENE";
            case 6:
            case 7:
                return "LUCKTURNTABLE_RED_SCENE";
            default:
                return null;
        }
    }
}
