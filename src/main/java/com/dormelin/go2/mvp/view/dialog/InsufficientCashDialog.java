/*
 * Shows a dialog telling the user their cash is insufficient. It logs a popup event when the view
 * is set up and a click event when the text is tapped, and that tap dismisses it. Back cannot
 * cancel it. show adds it under the "InsufficientCash" tag, allowing state loss.
 */
package com.dormelin.go2.mvp.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.evvemex.base.framework.BaseMvpDialogFragment;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dormelin.go.R;

import defaultpackage.Analytics;
import defaultpackage.Presenter;

import java.util.List;

public class InsufficientCashDialog extends BaseMvpDialogFragment {


    @BindView(R.id.a3a)
    public TextView mTextView;

    /**
     * 显示Dialog
     */
    public static void show(FragmentActivity activity) {
        Bundle bundle = new Bundle();
        Fragment dialog = new InsufficientCashDialog();
        dialog.setArguments(bundle);
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        // The add runs as an argument before the analytics agent gets the transaction.
        // commitAllowingStateLoss avoids an error when the activity has already saved state.
        VdsAgent.onFragmentTransactionAdd(transaction, dialog, "InsufficientCash", transaction.add(dialog, "InsufficientCash"));
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void initView(View view) {
        Dialog dialog = getDialog();
        dialog.setCanceledOnTouchOutside(true);
        // This comes after setCanceledOnTouchOutside(true), which also switches cancelability on,
        // so this later call is the one that decides whether the dialog can be cancelled.
        dialog.setCancelable(false);
        Analytics.onEvent("InsufficientCasnPopup");

    }

    @Override
    public void initData() {
        // The tap handler logs its own click event before dismissing. The analytics agent call
        // marks the click for its automatic tracking.
        mTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                Analytics.onEvent("InsufficientCasnClick");
                InsufficientCashDialog.this.getDialog().dismiss();
            }
        });

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置样式
        setStyle(DialogFragment.STYLE_NORMAL, R.style.ew);
    }

    @Override
    public void initListener(View view) {
        // Dismisses without logging, unlike the text's own click handler in initData.
        getDialog().dismiss();
    }

    @Override
    public void createPresenters(List<Presenter> presenters) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.cr;
    }
}
