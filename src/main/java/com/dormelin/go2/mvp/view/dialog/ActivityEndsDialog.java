/*
 * Shows a centered dialog that cannot be cancelled and reports an analytics event when it opens.
 * It closes only through its close icon or its other button, and both just dismiss it. Every
 * dismissal posts an ActivityEndEvent on EventHub, whichever view was tapped.
 */
package com.dormelin.go2.mvp.view.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.evvemex.base.framework.BaseMvpDialogFragment;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.dormelin.go.R;
import com.dormelin.go2.bean.event.ActivityEndEvent;

import defaultpackage.Analytics;
import defaultpackage.EventHub;
import defaultpackage.Presenter;

import java.util.List;

public class ActivityEndsDialog extends BaseMvpDialogFragment {

    @BindView(R.id.h_)
    public ImageView mCloseDialog;
    @BindView(R.id.a3c)
    public TextView mOpenNewRedEnvelope;


    public static void show(FragmentActivity activity) {
        Bundle bundle = new Bundle();
        Fragment dialog = new ActivityEndsDialog();
        dialog.setArguments(bundle);
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        // The fragment is added without a container, so it exists only as a dialog under tag
        // ActivityEnds. commitAllowingStateLoss lets show run after the activity has saved its
        // state, though the transaction can then be lost on restore.
        VdsAgent.onFragmentTransactionAdd(ft, dialog, "ActivityEnds", ft.add(dialog, "ActivityEnds"));
        ft.commitAllowingStateLoss();
    }

    @Override
    public void createPresenters(List<Presenter> presenters) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.c_;
    }


    @Override
    public void initView(View view) {
        Analytics.onEvent("RewardExpirePopup");
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        // A transparent background and zero decor padding let the layout's own shape span the full
        // window width.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        View decorView = window.getDecorView();
        decorView.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
        // Neither back nor outside taps close the dialog, so the two views handled in initListener
        // are the only way out.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    @Override
    public void initData() {
        // Both views share initListener, which tells them apart by identity.
        mCloseDialog.setOnClickListener(this::initListener);
        mOpenNewRedEnvelope.setOnClickListener(this::initListener);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Posting here rather than in the click handler means every dismissal route sends the
        // event.
        EventHub.getDefault().post(new ActivityEndEvent());
        super.onDismiss(dialog);
    }

    @Override
    public void initListener(View view) {
        VdsAgent.lambdaOnClick(view);
        if (view == mCloseDialog || view == mOpenNewRedEnvelope) {
            getDialog().dismiss();
        }
    }
}
