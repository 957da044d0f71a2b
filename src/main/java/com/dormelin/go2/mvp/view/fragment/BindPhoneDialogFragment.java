/*
 * Dialog that asks the user to bind a phone. Cancel only dismisses it. Confirm passes a new
 * GetMoneyFragment and a new BindPhoneFragment to the host's replaceFragment, logs userBind, then
 * dismisses.
 */
package com.dormelin.go2.mvp.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.components.BaseMvpActivity;
import com.evvemex.base.framework.BaseMvpDialogFragment;
import com.dormelin.go.R;

import defaultpackage.Analytics;
import defaultpackage.Presenter;

import java.util.List;

public class BindPhoneDialogFragment extends BaseMvpDialogFragment {

    @BindView(R.id.a01)
    public TextView tvCancel;
    @BindView(R.id.a3i)
    public TextView tvPositive;
    @BindView(R.id.om)
    public LinearLayout llTv;
    @BindView(R.id.a5y)
    public TextView tvTitle;
    public Unbinder unbinder;

    @Override
    public int getLayoutId() {
        return R.layout.cd;
    }

    @Override
    public void createPresenters(List<Presenter> presenters) {
    }

    @Override
    public void initView(View root) {
        // Touches outside the dialog do not dismiss it; the two buttons close it.
        getDialog().setCanceledOnTouchOutside(false);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // dismissAllowingStateLoss also works after the host has saved its state, where
                // plain dismiss would throw.
                dismissAllowingStateLoss();
            }
        });
        tvPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((BaseMvpActivity) getActivity()).replaceFragment(GetMoneyFragment.newInstance(), BindPhoneFragment.newInstance());
                // This runs after the cast to BaseMvpActivity, so a host of any other type throws
                // ClassCastException before the event is logged.
                Analytics.onEvent("userBind");
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener(View root) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to come before the dialog is created, which is why it sits in onCreate
        // ahead of onCreateDialog.
        setStyle(STYLE_NORMAL, R.style.f2);
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }
}
