/*
 * Dialog asking the user to allow notifications. Either button records
 * setShowNotificationDialog(true) in AppStorage and dismisses the dialog; the positive button
 * first opens the notification settings.
 */
package com.dormelin.go2.mvp.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvemex.base.framework.BaseDialogFragment;
import com.dormelin.go.R;

import defaultpackage.AppStorage;
import defaultpackage.NotificationUtil;

public class NotificationPermissionDialogFragment extends BaseDialogFragment {

    @BindView(R.id.a01)
    public TextView tvCancel;
    @BindView(R.id.a3i)
    public TextView tvPositive;
    @BindView(R.id.om)
    public LinearLayout llTv;
    @BindView(R.id.a5y)
    public TextView tvTitle;

    public static NotificationPermissionDialogFragment newInstance() {
        return new NotificationPermissionDialogFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.cs;
    }

    @Override
    public void initView(View rootView) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener(View rootView) {

    }


    /**
     * dismissAllowingStateLoss lets the dismiss go through even after the activity has saved its
     * state.
     */
    @OnClick({R.id.a01, R.id.a3i})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.a01:
                AppStorage.setShowNotificationDialog(true);
                dismissAllowingStateLoss();
                break;
            case R.id.a3i:
                NotificationUtil.openNotificationSettings(getActivity());
                AppStorage.setShowNotificationDialog(true);
                dismissAllowingStateLoss();
                break;
        }
    }
}
