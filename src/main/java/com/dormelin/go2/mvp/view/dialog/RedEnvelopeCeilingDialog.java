/*
 * Dialog telling the user a red envelope limit is reached, with a live countdown until the end of
 * the current day. initView logs an analytics event and starts a one-second CountDownTimer sized
 * by getMillisUntilMidnight. Each tick writes the remaining time as hh:mm:ss, and the finish
 * dismisses the dialog. Either button also dismisses, and onDismiss cancels the timer, so the
 * countdown lives only as long as the dialog.
 */
package com.dormelin.go2.mvp.view.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.evvemex.base.framework.BaseMvpDialogFragment;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.dormelin.go.R;

import defaultpackage.Analytics;
import defaultpackage.CalendarUtils2;
import defaultpackage.Presenter;

import java.util.Date;
import java.util.List;

public class RedEnvelopeCeilingDialog extends BaseMvpDialogFragment {
    @BindView(R.id.id)
    public ImageView mCloseDialog;
    @BindView(R.id.a6d)
    public TextView mComeAgainTomorrow;
    @BindView(R.id.a0z)
    public TextView mCountdown;
    /**
     * Non-null only between startCountdown and cancelCountdown.
     */
    public CountDownTimer countDownTimer;

    /**
     * 显示红包雨上限弹窗
     */
    public static void showRedEnvelopeCeilingDialog(FragmentActivity activity) {
        Bundle args = new Bundle();
        RedEnvelopeCeilingDialog dialog = new RedEnvelopeCeilingDialog();
        dialog.setArguments(args);
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        VdsAgent.onFragmentTransactionAdd(transaction,dialog,"RedEnvelopeCeiling",transaction.add(dialog, "RedEnvelopeCeiling"));
        transaction.commitAllowingStateLoss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.cz;
    }

    @Override
    public void createPresenters(List<Presenter> presenters) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.ew);
    }

    @Override
    public void initView(View view) {
        Analytics.onEvent("ShakeRedPacketLimitPopup");
        Dialog dialog = getDialog();
        dialog.setCanceledOnTouchOutside(true);
        // Called after setCanceledOnTouchOutside, so the dialog ends up not cancelable. Back
        // presses do nothing, and Dialog only closes on an outside touch while cancelable, leaving
        // the buttons and the timer as the ways out.
        dialog.setCancelable(false);
        startCountdown(getMillisUntilMidnight());
    }

    @Override
    public void initData() {
        mCloseDialog.setOnClickListener(this::initListener);
        mComeAgainTomorrow.setOnClickListener(this::initListener);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Cancelling before super.onDismiss stops further ticks from touching a dialog that is
        // going away.
        cancelCountdown();
        super.onDismiss(dialog);
    }

    @Override
    public void initListener(View v) {
        VdsAgent.lambdaOnClick(v);
        if (v == mComeAgainTomorrow || v == mCloseDialog) {
            getDialog().dismiss();
        }
    }

    /**
     * 计算倒计时时长
     */
    public final long getMillisUntilMidnight() {
        Date now = CalendarUtils2.toDate(System.currentTimeMillis());
        Date midnight = CalendarUtils2.getDayEnd(now);
        // Milliseconds from now to the day end given by getDayEnd.
        return midnight.getTime() - now.getTime();
    }

    /**
     * 启动倒计时
     *
     * @param millisUntilFinished 距离结束的毫秒数
     */
    public final void startCountdown(long millisUntilFinished) {
        countDownTimer = new CountDownTimer(millisUntilFinished, 1000) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {

                // The view field is cleared on unbind, so a tick arriving afterwards does nothing.
                if (mCountdown == null){
                    return;
                }
                mCountdown.setEnabled(false);

                // 计算小时、分钟和秒（去掉整天部分）
                long withinDay = millisUntilFinished - millisUntilFinished / 86400000 * 86400000;
                // Example: 3,723,000 ms is under a day, so withinDay equals it. Hours is 1,
                // minutes is 2 from the 123,000 ms left, and seconds is 3, shown as 01:02:03.
                long hours = withinDay / 3600000;
                long minutes = (withinDay - hours * 3600000) / 60000;
                long seconds = (withinDay - hours * 3600000 - minutes * 60000) / 1000;

                // 格式化输出
                mCountdown.setText(String.format("%02d:%02d:%02d", hours, minutes, seconds));
            }

            @Override
            public void onFinish() {
                // Reached when the day ends while the dialog is still shown.
                getDialog().dismiss();
            }
        };
        countDownTimer.start();
    }

    /**
     * 取消倒计时
     */
    public final void cancelCountdown() {
        // Nulling the timer makes repeated calls do nothing.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
