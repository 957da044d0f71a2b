/*
 * Shows a non-cancellable dialog that plays a looping Lottie animation and displays the
 * red-envelope cash amount from RedEnvelopeManager2. initView blocks outside taps, cancel and the
 * back key; initData starts the animation, shows and saves the amount, updates the manager and
 * records a played game. Taps on the receive text reach onViewClicked through the generated
 * binding, which passes the view id on to the host activity when it is a BaseRedBagActivity.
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
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.evvemex.base.framework.BaseMvpDialogFragment;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.dormelin.go.R;
import com.dormelin.go2.mvp.view.activity.BaseRedBagActivity;

import defaultpackage.AppLogger;
import defaultpackage.Presenter;
import defaultpackage.AppStorage;
import defaultpackage.RedEnvelopeManager2;
import defaultpackage.Analytics;

import java.util.List;

public class CashResultDialog extends BaseMvpDialogFragment {

    @BindView(R.id.pd)
    public LottieAnimationView mLottieAnimationView;

    @BindView(R.id.hg)
    public ImageView mCloseDialog;

    @BindView(R.id.a3p)
    public TextView mReceiveCash;

    @BindView(R.id.a3v)
    public TextView mCashAmount;

    /**
     * Adds the dialog with an empty argument bundle under the tag "CashResult";
     * commitAllowingStateLoss avoids an exception after the activity has saved its state, at the
     * risk of the transaction being lost on restore.
     */
    public static void show(FragmentActivity activity) {
        Bundle bundle = new Bundle();
        CashResultDialog dialog = new CashResultDialog();
        dialog.setArguments(bundle);

        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        VdsAgent.onFragmentTransactionAdd(ft, dialog, "CashResult",ft.add(dialog, "CashResult"));
        ft.commitAllowingStateLoss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.cg;
    }

    @Override
    public void createPresenters(List<Presenter> mPresenters) {

    }

    /**
     * 取消播放Lottie动画，并设置为隐藏
     */
    public final void hideLottieAnimation(){
        // The view can be null once the binding has been cleared, which keeps onDismiss from
        // failing then.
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
        mLottieAnimationView.setVisibility(View.VISIBLE);
        mLottieAnimationView.setAnimation("cashwaving.json");
        mLottieAnimationView.setImageAssetsFolder("imageswaving");
        mLottieAnimationView.useHardwareAcceleration();
        mLottieAnimationView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
            }
        });

        mLottieAnimationView.playAnimation();
        // The repeat count set after playAnimation keeps the animation looping until
        // hideLottieAnimation cancels it.
        mLottieAnimationView.setRepeatCount(ValueAnimator.INFINITE);
    }


    @Override
    public void initListener(View rootView) {

    }

    @Override
    public void initView(View rootView) {
        Analytics.trackEvent("ShakeRedPacketResultPopup");

        Dialog dialog = getDialog();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consumes the back key's down and up events so the dialog cannot be closed with
                // it; other keys are not handled.
                return (keyCode == KeyEvent.KEYCODE_BACK);
            }
        });
    }

    @Override
    public void initData() {
        AppLogger.log("ShakeRedBagActivity", "CashResultDialog");
        showLottieAnimation();
        // The shown string is saved under "redEnvelope", then onRedEnvelopeReceived runs before
        // refreshState, so the refresh sees the received envelope.
        String showMoney=RedEnvelopeManager2.getInstance().getRedEnvelopeCash().toString();
        mCashAmount.setText(showMoney);
        RedEnvelopeManager2.getInstance().saveCash("redEnvelope", showMoney);
        RedEnvelopeManager2.getInstance().onRedEnvelopeReceived();
        RedEnvelopeManager2.getInstance().refreshState();

        // A played game is recorded only after the manager has been updated.
        AppStorage.recordPlayGame();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.ew);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        hideLottieAnimation();
        super.onDismiss(dialog);
    }

    @OnClick(R.id.a3p)
    public void onViewClicked(View view) {
        // With any other host activity the tap does nothing, and this method never dismisses the
        // dialog itself.
        if (getActivity() instanceof BaseRedBagActivity) {
            ((BaseRedBagActivity) getActivity()).onRedBagClosed(view.getId());
        }
    }
}
