/*
 * Shows a non-cancellable dialog that plays a looping Lottie animation and displays the progress
 * cash amount read from RedEnvelopeManager2. initView blocks outside taps, cancel and the back
 * key, and wires the close icon and the receive text to initListener. initData starts the
 * animation, shows the amount and records it with the manager. Either click target dismisses the
 * dialog and posts a CloseDialogEvent, and onDismiss stops the animation.
 */
package com.dormelin.go2.mvp.view.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.evvemex.base.framework.BaseMvpDialogFragment;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.dormelin.go.R;

import defaultpackage.CloseDialogEvent;
import defaultpackage.AppEventBus;
import defaultpackage.Presenter;
import defaultpackage.RedEnvelopeManager2;
import defaultpackage.Analytics;

import java.util.List;

public class CashProgressBarDialog extends BaseMvpDialogFragment {

    @BindView(R.id.pd)
    public LottieAnimationView mLottieAnimationView;

    @BindView(R.id.hg)
    public ImageView mCloseDialog;

    @BindView(R.id.a3p)
    public TextView mReceiveCash;

    @BindView(R.id.a3v)
    public TextView mCashAmount;

    /**
     * Adds the dialog with an empty argument bundle under the tag "CashProgressBar";
     * commitAllowingStateLoss lets this run even after the activity has saved its state, but then
     * the transaction may be lost when the activity is restored.
     */
    public static void show(FragmentActivity activity) {
        Bundle bundle = new Bundle();
        CashProgressBarDialog dialog = new CashProgressBarDialog();
        dialog.setArguments(bundle);

        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        // ft.add is evaluated as an argument, so the fragment is added before the analytics hook
        // is told about it.
        VdsAgent.onFragmentTransactionAdd(ft, dialog, "CashProgressBar",ft.add(dialog, "CashProgressBar"));
        ft.commitAllowingStateLoss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.ce;
    }

    @Override
    public void createPresenters(List<Presenter> mPresenters) {

    }

    /**
     * 取消播放Lottie动画，并设置为隐藏
     */
    public final void hideLottieAnimation(){
        // The view can be null once the binding has been cleared, so the check keeps onDismiss
        // from failing in that case.
        if (mLottieAnimationView != null ){
            mLottieAnimationView.cancelAnimation();
            mLottieAnimationView.removeAllAnimatorListeners();
            mLottieAnimationView.setVisibility(View.GONE);
        }
    }

    /**
     * 设置Lottie动画参数，并开始播放
     */
    public final void showLottieAnimation(){
        // There is no null check, so this must run only while the views are bound, as it does from
        // initData.
        mLottieAnimationView.setVisibility(View.VISIBLE);
        mLottieAnimationView.setAnimation("cashwaving.json");
        mLottieAnimationView.setImageAssetsFolder("imageswaving");
        mLottieAnimationView.useHardwareAcceleration();
        mLottieAnimationView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
            }
        });

        // Setting the repeat count after playAnimation still makes the animation loop until
        // hideLottieAnimation cancels it.
        mLottieAnimationView.playAnimation();
        mLottieAnimationView.setRepeatCount(ValueAnimator.INFINITE);
    }


    @Override
    public void initView(View rootView) {
        Analytics.trackEvent("ShakeRedPacketResultPopup");

        Dialog dialog = getDialog();
        // With outside taps, cancel and back presses blocked, the dialog closes only through the
        // two click targets.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true for the back key consumes both its down and up events; every
                // other key passes through unhandled.
                return (keyCode == KeyEvent.KEYCODE_BACK);
            }
        });

        mCloseDialog.setOnClickListener(this::initListener);
        mReceiveCash.setOnClickListener(this::initListener);

    }

    @Override
    public void initListener(View rootView) {
        VdsAgent.lambdaOnClick(rootView);
        // Clicks are told apart by view identity; the dialog is dismissed first, then
        // CloseDialogEvent goes out on the app event bus.
        if(rootView == mCloseDialog || rootView == mReceiveCash){
            getDialog().dismiss();
            AppEventBus.getInstance().post(new CloseDialogEvent());
        }
    }

    @Override
    public void initData() {
        showLottieAnimation();
        // The string shown is the same one saved under "progressRedEnvelope", so the display and
        // the stored value match; refreshState and onProgressRedEnvelopeReceived run only after
        // the save.
        String showMoney=RedEnvelopeManager2.getInstance().getProgressCash().toString();
        mCashAmount.setText(showMoney);
        RedEnvelopeManager2.getInstance().saveCash("progressRedEnvelope", showMoney);
        RedEnvelopeManager2.getInstance().refreshState();

        RedEnvelopeManager2.getInstance().onProgressRedEnvelopeReceived();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.ew);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Stops the looping animation and drops its listeners before the base class completes the
        // dismissal.
        hideLottieAnimation();
        super.onDismiss(dialog);
    }
}
