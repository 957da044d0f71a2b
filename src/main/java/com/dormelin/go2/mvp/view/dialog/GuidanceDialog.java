/*
 * Shows a guidance dialog with a looping Lottie animation. It is centred, full width and
 * transparent, and touch outside and back cannot cancel it. initView sizes the window and starts
 * the animation. initData sends taps on the close view and the OK text to initListener, which
 * dismisses the dialog and posts BasicRedEnvelopeEvent(false). onDismiss stops the animation and
 * removes its listeners.
 */
package com.dormelin.go2.mvp.view.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.evvemex.base.framework.BaseMvpDialogFragment;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.dormelin.go.R;
import com.dormelin.go2.bean.event.BasicRedEnvelopeEvent;

import defaultpackage.EventBus;
import defaultpackage.Presenter;

import java.util.List;

public class GuidanceDialog extends BaseMvpDialogFragment {

    @BindView(R.id.hh)
    public ImageView mCloseView;
    @BindView(R.id.a3a)
    public TextView mTvOk;
    @BindView(R.id.p2)
    public LottieAnimationView mLottieAnim;

    @Override
    public int getLayoutId() {
        return R.layout.cq;
    }

    public static void show(FragmentActivity activity) {
        Bundle bundle = new Bundle();
        Fragment dialog = new GuidanceDialog();
        dialog.setArguments(bundle);
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        // The add runs as an argument, before the analytics agent is told. The "Guidance" tag
        // names the fragment in the manager.
        VdsAgent.onFragmentTransactionAdd(transaction, dialog, "Guidance", transaction.add(dialog, "Guidance"));
        transaction.commitAllowingStateLoss();
    }

    public final void stopAnimation() {
        // Skips the animation calls when the bound view is already null, so dismissing after
        // unbind does not fail.
        if (mLottieAnim != null) {
            mLottieAnim.cancelAnimation();
            mLottieAnim.removeAllAnimatorListeners();
        }
    }

    public final void startAnimation() {
        mLottieAnim.setVisibility(View.VISIBLE);
        mLottieAnim.setAnimation("guidance.json");
        // startAnimation runs each time initView does, adding a new listener each time;
        // stopAnimation removes all of them on dismiss.
        mLottieAnim.useHardwareAcceleration();
        mLottieAnim.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
            }
        });
        mLottieAnim.playAnimation();
        // The repeat count is set after play starts and makes the animation loop until
        // stopAnimation cancels it.
        mLottieAnim.setRepeatCount(ValueAnimator.INFINITE);
    }

    @Override
    public void initView(View view) {
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        // A colour of 0 gives a fully transparent window background. The size rules match the gold
        // result dialog: full width, content height, centred.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;;
        wlp.gravity = Gravity.CENTER;
        window.setAttributes(wlp);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        // Started last, after the window is set up, so the animation plays in its final layout.
        startAnimation();
    }

    @Override
    public void initData() {
        // Both views share one handler, which tells them apart by identity.
        mCloseView.setOnClickListener(this::initListener);
        mTvOk.setOnClickListener(this::initListener);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        stopAnimation();
        super.onDismiss(dialog);
    }

    @Override
    public void initListener(View view) {
        VdsAgent.lambdaOnClick(view);
        // Only the two wired views close the dialog; any other view passed in is ignored apart
        // from the analytics call.
        if (view == mCloseView || view == mTvOk) {
            getDialog().dismiss();

            // Posted after dismiss is requested, so listeners get the event whether the user
            // tapped close or OK.
            EventBus.getInstance().post(new BasicRedEnvelopeEvent(false));
        }
    }

    @Override
    public void createPresenters(List<Presenter> presenters) {

    }

}
