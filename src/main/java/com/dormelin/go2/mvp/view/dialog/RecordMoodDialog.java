/*
 * Dialog that lets the user pick one of five moods for a given day and list position, then
 * broadcasts the choice. showRecordMoodDialog packs position and day into arguments, and initView
 * reads them back and keeps the date title only for today. Every tappable view goes to
 * initListener. There a mood tile writes 1 to 5 into mood and shows just its check icon, while the
 * confirm button posts recordDate, position and mood as a MoodEvent over EventBus and then
 * dismisses.
 */
package com.dormelin.go2.mvp.view.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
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

/**
 * 心情记录
 */
public class RecordMoodDialog extends BaseMvpDialogFragment {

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
    @BindView(R.id.a1f)
    public TextView mDetermine;
    @BindView(R.id.na)
    public LinearLayout mLayoutDateTitle;
    /**
     * Filled from the arguments in initView and unboxed there by Date.setTime, so it has to be
     * non-null by then, which the arguments from showRecordMoodDialog provide.
     */
    public Long recordDate;
    /**
     * Stays -1 unless the arguments supply a value; it is never changed here, only copied into the
     * posted event.
     */
    public int position = -1;
    /**
     * 0 means no tile chosen yet, so pressing confirm first posts mood 0.
     */
    public int mood = 0;
    /**
     * 显示心情记录弹窗
     */
    public static void showRecordMoodDialog(FragmentActivity activity, int position, Long dayTime) {
        Bundle args = new Bundle();
        args.putInt("record_mood_position", position);
        args.putLong("record_mood_date", dayTime);
        RecordMoodDialog dialog = new RecordMoodDialog();
        dialog.setArguments(args);
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // The add call runs first, as an argument, and the analytics agent is then told about it.
        // commitAllowingStateLoss lets this commit even after the activity saved its state, but
        // the dialog may then not be restored.
        VdsAgent.onFragmentTransactionAdd(transaction,dialog,"recordMood",transaction.add(dialog, "recordMood"));
        transaction.commitAllowingStateLoss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.cy;
    }

    @Override
    public void createPresenters(List<Presenter> presenters) {

    }

    /**
     * Needs the Dialog to exist, so it is called from initView. It clears the window background
     * and decor padding, spans the full width at content height, and lets back presses and outside
     * touches close the dialog.
     */
    public final void setupWindow() {
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        View decorView = window.getDecorView();
        decorView.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
    }

    @Override
    public void initView(View view) {
        setupWindow();
        Bundle args = getArguments();
        if (args != null) {
            position = args.getInt("record_mood_position");
            recordDate = args.getLong("record_mood_date");
        }
        Date recordMoodDate = new Date();
        recordMoodDate.setTime(recordDate);
        // The date title is hidden for any day other than today, so a record opened for yesterday
        // shows the picker without it.
        if (!DateUtils2.isToday(recordMoodDate)) {
            mLayoutDateTitle.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mLayoutDateTitle, View.GONE);
        }
    }

    @Override
    public void initData() {
        // All six views share one handler, which tells them apart by identity.
        mDetermine.setOnClickListener(this::initListener);
        mFlEcstasy.setOnClickListener(this::initListener);
        mFlFeelHappy.setOnClickListener(this::initListener);
        mFlOkay.setOnClickListener(this::initListener);
        mFlAccurate.setOnClickListener(this::initListener);
        mFlSuperBad.setOnClickListener(this::initListener);
    }
    /**
     * 显示心情选择
     *
     * @param mood
     */
    public final void showMoodSelection(int mood) {
        // For mood 3, mSelect3 becomes visible and the other four are hidden, so one check icon
        // shows at a time; any value outside 1 to 5 leaves the icons as they were.
        switch (mood) {
            case 1:
                mSelect1.setVisibility(View.VISIBLE);
                hideSelectors(mSelect2, mSelect3, mSelect4, mSelect5);
                break;
            case 2:
                mSelect2.setVisibility(View.VISIBLE);
                hideSelectors(mSelect1, mSelect3, mSelect4, mSelect5);
                break;
            case 3:
                mSelect3.setVisibility(View.VISIBLE);
                hideSelectors(mSelect2, mSelect1, mSelect4, mSelect5);
                break;
            case 4:
                mSelect4.setVisibility(View.VISIBLE);
                hideSelectors(mSelect2, mSelect3, mSelect1, mSelect5);
                break;
            case 5:
                mSelect5.setVisibility(View.VISIBLE);
                hideSelectors(mSelect2, mSelect3, mSelect4, mSelect1);
                break;
        }
    }

    @Override
    public void initListener(View v) {
        VdsAgent.lambdaOnClick(v);
        if (v == mDetermine) {
            MoodEvent moodEvent = new MoodEvent();
            moodEvent.setDate(recordDate);
            moodEvent.setPosition(position);
            moodEvent.setMood(mood);
            // The event goes out before the dismiss, so listeners get the choice even though the
            // dialog closes right after.
            EventBus.getDefault().post(moodEvent);
            getDialog().dismiss();
        } else if (v == mFlEcstasy) {
            mood = 1;
            showMoodSelection(mood);
        } else if (v == mFlFeelHappy) {
            mood = 2;
            showMoodSelection(mood);
        } else if (v == mFlOkay) {
            mood = 3;
            showMoodSelection(mood);
        } else if (v == mFlAccurate) {
            mood = 4;
            showMoodSelection(mood);
        } else if (v == mFlSuperBad) {
            mood = 5;
            showMoodSelection(mood);
        }
    }

    /**
     * 批量隐藏选择图标
     *
     * @param selectors
     */
    public final void hideSelectors(ImageView... selectors) {
        // GONE, unlike INVISIBLE, also frees the icon's layout space.
        for (ImageView selector : selectors) {
            selector.setVisibility(View.GONE);
        }
    }
}
