/*
 * Shows the first red envelope reward as a dialog that cannot be cancelled by touch or back.
 * initData starts a Lottie animation, shows the reward amount and records it, and marks the first
 * envelope as received. When the animation ends, an ad is shown, the cash layout appears and a
 * 3-second countdown starts. When the countdown finishes, or the collect button cuts it short, the
 * dialog either opens the guidance dialog or posts a BasicRedEnvelopeEvent, and then dismisses
 * itself.
 */
package com.dormelin.go2.mvp.view.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.evvemex.base.framework.BaseMvpDialogFragment;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.dormelin.go.R;
import com.dormelin.go2.bean.event.BasicRedEnvelopeEvent;

import defaultpackage.AdManager;
import defaultpackage.AppStorage;
import defaultpackage.EventBus;
import defaultpackage.Analytics;
import defaultpackage.Presenter;
import defaultpackage.RedEnvelopeManager2;

import java.util.List;

public class FirstRedEnvelopeDialog extends BaseMvpDialogFragment {

    @BindView(R.id.pe)
    public LottieAnimationView mLottieAnimationView;
    @BindView(R.id.hk)
    public ImageView mImg;
    @BindView(R.id.pd)
    public LottieAnimationView mLottieAnim;
    /**
     * Read once in initData. onFinish uses it to choose between showing the guidance dialog and
     * posting the envelope event.
     */
    public boolean firstBoot;
    /**
     * Stays null until the opening animation ends. Until then, stopCountdown, and so a tap on the
     * collect button, does nothing.
     */
    public CountDownTimer countDownTimer;

    @Override
    public int getLayoutId() {
        return R.layout.co;
    }

    public static void show(FragmentActivity activity) {
        Bundle bundle = new Bundle();
        Fragment dialog = new FirstRedEnvelopeDialog();
        dialog.setArguments(bundle);
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        // The add runs as an argument, before the analytics agent sees the transaction.
        // commitAllowingStateLoss lets the dialog be added even after the activity saved its
        // state, at the cost of losing it if that state is restored.
        VdsAgent.onFragmentTransactionAdd(transaction, dialog, "FirstRedEnvelope", transaction.add(dialog, "FirstRedEnvelope"));
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置样式
        setStyle(DialogFragment.STYLE_NORMAL, R.style.ew);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        //取消动画
        stopEnvelopeAnimation();
        super.onDismiss(dialog);

    }

    /**
     * 结束动画
     */
    public final void stopEnvelopeAnimation() {
        // The view field may already be null once bindings are cleared, so dismissal must not
        // assume it is still bound.
        if (mLottieAnimationView!= null){
            mLottieAnimationView.cancelAnimation();
            // startEnvelopeAnimation adds a new listener on each call, so removing all listeners
            // here keeps them from piling up and keeps a stale end callback away.
            mLottieAnimationView.removeAllAnimatorListeners();
            mLottieAnimationView.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView(View view) {
        Analytics.onEvent("FirstShakeRedPacketResultPopup");
        Dialog dialog = getDialog();
        // Both flags are off, so the dialog closes only through the countdown's onFinish path.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    @Override
    public void initListener(View view) {
        VdsAgent.lambdaOnClick(view);
        // Used as the collect-button click handler: it finishes the countdown at once instead of
        // waiting for it to run out.
        stopCountdown();
    }


    @Override
    public void initData() {
        //启动动画
        startEnvelopeAnimation();
        // The amount is turned into text once and reused, so the label and the stored
        // "bigRedEnvelope" record hold the same string.
        String s = RedEnvelopeManager2.getInstance().getRewardAmount().toString();
        mNumberOfGoldCoins.setText(s);
        RedEnvelopeManager2.getInstance().putRecord("bigRedEnvelope", s);
        // The method reference routes clicks to initListener, which ends the countdown early.
        mCollectGoldCoins.setOnClickListener(this::initListener);

        firstBoot = AppStorage.consumeSpFirstKey("firstBootDialog");

        // Marking the envelope and refreshing happen as soon as the dialog's data loads, before
        // the user collects anything.
        RedEnvelopeManager2.getInstance().markFirstEnvelopeReceived();
        RedEnvelopeManager2.getInstance().refresh();
    }

    /**
     * 启动开启动画
     */
    public final void startEnvelopeAnimation() {

        mLottieAnimationView.setVisibility(View.VISIBLE);
        mLottieAnimationView.setAnimation("first_red_envelope.json");
        mLottieAnimationView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Order on animation end: show the ad, reveal the cash amount, start the 3000 ms
                // countdown, then hide the animation view.
                AdManager.getInstance().showAd(getActivity());

                mCashLayout.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mCashLayout, View.VISIBLE);

                //结束几秒后关闭
                startCountdown(3000);
                stopEnvelopeAnimation();
            }
        });
        mLottieAnimationView.playAnimation();
    }

    @BindView(R.id.nz)
    public LinearLayout mCashLayout;
    @BindView(R.id.a39)
    public TextView mNumberOfGoldCoins;
    @BindView(R.id.a10)
    public TextView mCountdown;
    @BindView(R.id.hj)
    public TextView mCollectGoldCoins;

    /**
     * 立即结束倒计时
     */
    public void stopCountdown() {
        if (null != countDownTimer) {
            // onFinish is called by hand to run the closing logic now. cancel then stops any
            // further ticks from this timer.
            countDownTimer.onFinish();
            countDownTimer.cancel();
        }
    }

    public final void startCountdown(long futureMillis) {
        // The timer ticks once per second. With 3000 ms the ticks show 2, then 1, and so on,
        // because the remaining time is truncated to whole seconds.
        countDownTimer = new CountDownTimer(futureMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (mCountdown == null) return;
                // Integer division truncates. For example, 2950 ms left shows as 2, and anything
                // under 1000 ms gives 0.
                long time = millisUntilFinished / 1000;
                // At 0 seconds the closing logic runs at once, without waiting for the timer's own
                // finish call.
                if (time == 0) {
                    stopCountdown();
                }
                mCountdown.setEnabled(false);
                mCountdown.setText(String.valueOf(time));
            }

            @Override
            public void onFinish() {

                // A null countdown view means the bindings are gone, so the closing logic is
                // skipped entirely.
                if (mCountdown == null) return;

                // When guidance is disabled, firstBoot is ignored and the event is always posted.
                if (AppStorage.isGuidanceDisabled()) {
                    EventBus.getInstance().post(new BasicRedEnvelopeEvent(false));
                    getDialog().dismiss();
                    return;
                }

                // On first boot the guidance dialog takes over, and it posts the same event itself
                // when it is closed.
                if (firstBoot) {
                    GuidanceDialog.show(getActivity());
                } else {
                    EventBus.getInstance().post(new BasicRedEnvelopeEvent(false));
                }
                getDialog().dismiss();
            }
        };
        countDownTimer.start();
    }

    @Override
    public void createPresenters(List<Presenter> presenters) {

    }
}
