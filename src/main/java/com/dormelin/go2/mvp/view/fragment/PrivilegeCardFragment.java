package com.dormelin.go2.mvp.view.fragment;

import android.view.View;
import android.widget.TextView;

import com.dormelin.go.R;
import com.evvemex.base.framework.BaseDialogFragment;

/**
 * The privilege card's dialog: the winning chance it gives; either button closes it. Nothing in
 * the app opens it.
 */
public class PrivilegeCardFragment extends BaseDialogFragment {

    public TextView mTvProbability;

    @Override
    public int getLayoutId() {
        return R.layout.privilege_card;
    }

    @Override
    public void initView(View view) {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener(View view) {
    }

    public void onClick(View view) {
        dismissAllowingStateLoss();
    }
}
