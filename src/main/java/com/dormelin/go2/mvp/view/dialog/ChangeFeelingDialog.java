/*
 * Shows a mood picker for one date. Five cards each set feeling to a value from 1 to 5 and mark
 * that card's check image. The confirm button posts a MoodEvent through EventBus and then closes
 * the dialog. show passes the position and date as arguments; initView reads them back and hides
 * the date title when the date is not today, and initData routes all six clickable views to
 * initListener.
 */
package com.dormelin.go2.mvp.view.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evvemex.base.framework.BaseMvpDialogFragment;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.dormelin.go.R;

import defaultpackage.DateUtils2;
import defaultpackage.MoodEvent;
import defaultpackage.Presenter;
import defaultpackage.EventBus;

import java.util.Date;
import java.util.List;

public class ChangeFeelingDialog extends BaseMvpDialogFragment {

    @BindView(R.id.a1f)
    public TextView mDetermine;
    @BindView(R.id.fp)
    public FrameLayout mFlEcstasy;
    @BindView(R.id.ft)
    public FrameLayout mFlFeelHappy;
    @BindView(R.id.fr)
    public FrameLayout mFlOkay;
    @BindView(R.id.fq)
    public FrameLayout mFlAccurate;
    @BindView(R.id.fs)
    public FrameLayout mFlSuperBad;

    @BindView(R.id.hy)
    public ImageView mSelect1;
    @BindView(R.id.hz)
    public ImageView mSelect2;
    @BindView(R.id.i0)
    public ImageView mSelect3;
    @BindView(R.id.i1)
    public ImageView mSelect4;
    @BindView(R.id.i2)
    public ImageView mSelect5;

    @BindView(R.id.hm)
    public ImageView mEcstasy;
    @BindView(R.id.hn)
    public ImageView mFeelHappy;
    @BindView(R.id.ho)
    public ImageView mOkay;
    @BindView(R.id.hl)
    public ImageView mAccurate;
    @BindView(R.id.hp)
    public ImageView mSuperBad;

    @BindView(R.id.na)
    public LinearLayout mLayoutDateTitle;

    /**
     * Stays -1 only if the dialog has no arguments at all.
     */
    public int position = -1;

    /**
     * Boxed, so it stays null without arguments; initView unboxes it into setTime, so the date
     * argument is required.
     */
    public Long date;

    /**
     * Stays 0 until a card is tapped, so confirming without a choice sends 0.
     */
    public int feeling = 0; // 1极好、2好、3一般、4不好、5极差

    /**
     * mDate is unboxed by putLong, so it must not be null. Adds the dialog under the tag
     * "changeFeeling" and commits with state loss allowed.
     */
    public static void show(FragmentActivity fragmentActivity,int Position, Long mDate) {
        Bundle mBundle = new Bundle();
        mBundle.putInt("change_feeling_position", Position);
        mBundle.putLong("change_feeling_date", mDate);
        // 创建Fragment
        BaseMvpDialogFragment mMvpDialogFragment = new ChangeFeelingDialog();
        // 设置参数
        mMvpDialogFragment.setArguments(mBundle);
        // 显示Fragment
        FragmentTransaction transaction = fragmentActivity.getSupportFragmentManager().beginTransaction();
        VdsAgent.onFragmentTransactionAdd(transaction, mMvpDialogFragment, "changeFeeling", transaction.add(mMvpDialogFragment, "changeFeeling"));
        transaction.commitAllowingStateLoss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.ci;
    }

    /**
     * Creates no presenters; this dialog reports its result only through EventBus.
     */
    @Override
    public void createPresenters(List<Presenter> mPresenters) {

    }

    /**
     * Uses the same transparent, full-width, wrap-height window as the withdrawal dialog but sets
     * no gravity. Both back press and outside taps cancel it. Needs getDialog() to be non-null.
     */
    public final void initWindow() {
        Dialog mDialog = getDialog();

        Window mWindow = mDialog.getWindow();
        mWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mWindow.setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        mWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        mWindow.setAttributes(lp);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setCancelable(true);
    }

    @Override
    public void initView(View view) {

        initWindow();

        // 初始化操作
        Bundle mArguments = getArguments();
        if (mArguments != null) {
            position = mArguments.getInt("change_feeling_position");
            date = mArguments.getLong("change_feeling_date");
        }

        // Converts the millisecond date for DateUtils2.isToday; the title row stays visible only
        // when the date is today.
        Date mDate = new Date();
        mDate.setTime(date);
        boolean mIsFlag = DateUtils2.isToday(mDate);
        if (!mIsFlag) {
            mLayoutDateTitle.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mLayoutDateTitle, View.GONE);
        }

    }

    @Override
    public void initData() {
        // All six views share initListener, which dispatches on the identity of the clicked view.
        mDetermine.setOnClickListener(this::initListener);
        mFlEcstasy.setOnClickListener(this::initListener);
        mFlFeelHappy.setOnClickListener(this::initListener);
        mFlOkay.setOnClickListener(this::initListener);
        mFlAccurate.setOnClickListener(this::initListener);
        mFlSuperBad.setOnClickListener(this::initListener);
    }

    @Override
    public void initListener(View view) {
        VdsAgent.lambdaOnClick(view);
        // Sends the date, position and current feeling as a MoodEvent through EventBus, then closes
        // the dialog.
        if (view == mDetermine) {
            MoodEvent mMoodEvent = new MoodEvent();
            mMoodEvent.setDate(date);
            mMoodEvent.setPosition(position);
            mMoodEvent.setFeeling(feeling);
            EventBus.getDefault().post(mMoodEvent);
            getDialog().dismiss();
        } else if (view == mFlEcstasy) {
            // Each card stores its value in feeling before refreshing the checks; the value is
            // read only when confirm is tapped.
            feeling = 1;
            updateSelection(feeling);
        } else if (view == mFlFeelHappy) {
            feeling = 2;
            updateSelection(feeling);
        } else if (view == mFlOkay) {
            feeling = 3;
            updateSelection(feeling);
        } else if (view == mFlAccurate) {
            feeling = 4;
            updateSelection(feeling);
        } else if (view == mFlSuperBad) {
            feeling = 5;
            updateSelection(feeling);
        }
    }

    /**
     * Shows the check for the given value and hides the other four, so at most one check is
     * visible. Values outside 1..5, including the initial 0, change nothing.
     */
    public final void updateSelection(int feeling) {
        switch (feeling) {
            case 1:
                mSelect1.setVisibility(View.VISIBLE);
                hideAll(mSelect2, mSelect3, mSelect4, mSelect5);
                break;
            case 2:
                mSelect2.setVisibility(View.VISIBLE);
                hideAll(mSelect1, mSelect3, mSelect4, mSelect5);
                break;
            case 3:
                mSelect3.setVisibility(View.VISIBLE);
                hideAll(mSelect2, mSelect1, mSelect4, mSelect5);
                break;
            case 4:
                mSelect4.setVisibility(View.VISIBLE);
                hideAll(mSelect2, mSelect3, mSelect1, mSelect5);
                break;
            case 5:
                mSelect5.setVisibility(View.VISIBLE);
                hideAll(mSelect2, mSelect3, mSelect4, mSelect1);
                break;
        }
    }

    /**
     * Uses GONE, so hidden checks take no layout space.
     */
    public final void hideAll(ImageView... views) {
        for (ImageView view : views) {
            view.setVisibility(View.GONE);
        }
    }
}
