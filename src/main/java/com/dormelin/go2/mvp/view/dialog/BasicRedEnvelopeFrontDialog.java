/*
 * Shows a Lottie animation before the shake red-bag screen. When the animation ends,
 * ShakeRedBagActivity starts with the type and click flag passed to show, and the dialog dismisses
 * itself. initData reads the arguments, sets the progress row's visibility, updates the
 * remaining-times text and then starts the animation, in that order. Back and outside taps cannot
 * cancel the dialog, and dismissal cancels the animation and drops its listeners.
 */
package com.dormelin.go2.mvp.view.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.evvemex.base.framework.BaseMvpDialogFragment;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.dormelin.go.R;
import com.dormelin.go2.mvp.view.activity.ShakeRedBagActivity;

import defaultpackage.Analytics;
import defaultpackage.Presenter;
import defaultpackage.RedEnvelopeManager2;

import java.util.List;

public class BasicRedEnvelopeFrontDialog extends BaseMvpDialogFragment {
    @BindView(R.id.b7)
    public LottieAnimationView mLottieAnim;
    @BindView(R.id.oe)
    public LinearLayout mProgressLayout;
    @BindView(R.id.a09)
    public TextView mProgressRedEnvelopeTimes;
    /**
     * Copied from the arguments in initData and read by the animation-end listener through the
     * static getters.
     */
    public String type;
    public boolean toastTips = true;
    public boolean redPacketClicked;

    /**
     * Static getters that take the dialog; the anonymous end listener uses them to read its
     * fields.
     */
    public static String getType(BasicRedEnvelopeFrontDialog type) {
        return type.type;
    }

    public static boolean isRedPacketClicked(BasicRedEnvelopeFrontDialog redPacketClicked) {
        return redPacketClicked.redPacketClicked;
    }

    public static void show(FragmentActivity context, String type, boolean toastTips, boolean redPacketClick) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putBoolean("toast_tips", toastTips);
        bundle.putBoolean("red_packet_click", redPacketClick);
        Fragment dialogFragment = new BasicRedEnvelopeFrontDialog();
        dialogFragment.setArguments(bundle);
        FragmentTransaction ft = context.getSupportFragmentManager().beginTransaction();
        VdsAgent.onFragmentTransactionAdd(ft, dialogFragment, "BasicRedEnvelopeFront", ft.add(dialogFragment, "BasicRedEnvelopeFront"));
        ft.commitAllowingStateLoss();
    }

    @Override
    public void createPresenters(List<Presenter> presenters) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.cc;
    }

    @Override
    public void initView(View view) {
        Dialog dialog = getDialog();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // setCancelable(false) already blocks back. The key listener also consumes KEYCODE_BACK
        // and passes every other key on.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false; //默认返回 false
                }
            }
        });

    }

    public final void playFrontAnimation() {
        Analytics.onEvent("ShakeRedPacketAnimationShow");
        mLottieAnim.setVisibility(View.VISIBLE);
        mLottieAnim.setAnimation("basic_red_envelope_front.json");
        mLottieAnim.useHardwareAcceleration();
        // This end callback is the only path in this class that starts ShakeRedBagActivity and
        // dismisses the dialog.
        mLottieAnim.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mLottieAnim.setVisibility(View.GONE);
                ShakeRedBagActivity.startActivity(getContext(), getType(BasicRedEnvelopeFrontDialog.this), isRedPacketClicked(BasicRedEnvelopeFrontDialog.this));
                BasicRedEnvelopeFrontDialog.this.dismiss();
            }
        });
        mLottieAnim.playAnimation();
        // Set after playback has begun. A repeat count of 1 plays the clip twice before
        // onAnimationEnd fires.
        mLottieAnim.setRepeatCount(1);
    }

    @Override
    public void initListener(View view) {

    }

    @Override
    public void initData() {
        if (null != getArguments()) {
            type = getArguments().getString("type");
            toastTips = getArguments().getBoolean("toast_tips");
            redPacketClicked = getArguments().getBoolean("red_packet_click");
            // When toastTips is true the progress row is hidden, and when it is false the row is
            // shown. Without arguments the row keeps its layout visibility.
            if (toastTips) {
                mProgressLayout.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mProgressLayout, View.GONE);
            } else {
                mProgressLayout.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mProgressLayout, View.VISIBLE);
            }
        }
        // updateProgress runs after the visibility choice and can hide the row again, so its
        // remaining check wins over toastTips.
        updateProgress();
        playFrontAnimation();
    }

    public final void updateProgress() {
        int count = RedEnvelopeManager2.getInstance().getCount();
        int remaining = RedEnvelopeManager2.getInstance().getRemaining();
        // Any remaining count above zero hides the row, even when toastTips was false. Zero or
        // less leaves the earlier choice.
        if (remaining > 0) {
            mProgressLayout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mProgressLayout, View.GONE);
        }
        // The label cycles 3, 2, 1 as count grows. Count 0 gives 14 % 3 = 2 and label 3, count 1
        // gives 1 and label 2, count 2 gives 0 and label 1, and count 3 gives label 3 again. Above
        // 14 the result is negative (count 15 gives -1), so the text is left unchanged.
        int timesRemaining = (15 - (count + 1)) % 3;
        if (timesRemaining == 2) {
            mProgressRedEnvelopeTimes.setText("3");
        } else if (timesRemaining == 1) {
            mProgressRedEnvelopeTimes.setText("2");
        } else if (timesRemaining == 0) {
            mProgressRedEnvelopeTimes.setText("1");
        }
    }

    public final void releaseAnimation() {
        // Removing the listeners drops the end callback, which holds a reference to this dialog.
        if (mLottieAnim != null) {
            mLottieAnim.cancelAnimation();
            mLottieAnim.removeAllAnimatorListeners();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The style is set in onCreate, before the dialog is built, so it applies to the dialog's
        // window.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.ew);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        releaseAnimation();
        super.onDismiss(dialog);
    }


}
