/*
 * A modal dialog with two actions. Cancel closes the dialog and broadcasts a CloseAppEvent, while
 * the positive button opens LoginActivity and leaves the dialog up. It subscribes to the default
 * EventBus from onCreateView until onDestroy, and it dismisses itself when an
 * OtherDeviceLoginDialogDismissEvent arrives. Its views and click handling are bound by the
 * companion _ViewBinding class.
 */
package com.dormelin.go2.mvp.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvemex.base.framework.BaseDialogFragment;
import com.dormelin.go.R;
import com.dormelin.go2.bean.event.CloseAppEvent;
import com.dormelin.go2.bean.event.OtherDeviceLoginDialogDismissEvent;
import com.dormelin.go2.mvp.view.activity.LoginActivity;

import defaultpackage.EventBus;
import defaultpackage.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class OtherDeviceLoginDialogFragment extends BaseDialogFragment {

    @BindView(R.id.a5y)
    public TextView tvTitle;
    @BindView(R.id.a0r)
    public TextView tvContent;
    @BindView(R.id.a01)
    public TextView tvCancel;
    @BindView(R.id.a3i)
    public TextView tvPositive;
    @BindView(R.id.om)
    public LinearLayout llTv;


    /**
     * Takes no arguments, so the dialog carries no state across recreation.
     */
    public static OtherDeviceLoginDialogFragment newInstance() {
        OtherDeviceLoginDialogFragment otherDeviceLoginDialogFragment = new OtherDeviceLoginDialogFragment();
        return otherDeviceLoginDialogFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // onCreateView can run more than once for the same instance. EventBus throws on a second
        // register, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Outside touches are ignored, so the dialog only closes through its buttons or the
        // dismiss event.
        getDialog().setCanceledOnTouchOutside(false);//设置点击屏幕Dialog不消失
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // This is paired with the registration in onCreateView. Unregistering in onDestroy, not
        // onDestroyView, keeps the dialog listening while its view is torn down and rebuilt.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dt;
    }

    /**
     * MAIN thread mode makes the dismiss run on the UI thread, whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OtherDeviceLoginDialogDismissEvent event) {
        dismissAllowingStateLoss();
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

    @OnClick({R.id.a01, R.id.a3i})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.a01://关闭APP
                // The dialog is dismissed before the event is posted, so subscribers that tear the
                // app down do not find it still showing.
                dismissAllowingStateLoss();
                EventBus.getDefault().post(new CloseAppEvent());
                break;
            case R.id.a3i://点击登录
                // The dialog is not dismissed here. It stays up until the dismiss event is posted.
                LoginActivity.start(getActivity());
                break;
        }
    }
}
