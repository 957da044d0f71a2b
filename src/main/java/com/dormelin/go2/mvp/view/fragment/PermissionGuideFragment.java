/*
 * Dialog fragment that supplies the permission guide layout to its base class, with empty setup
 * hooks, so it adds no behavior of its own.
 */
package com.dormelin.go2.mvp.view.fragment;

import android.view.View;

import com.evvemex.base.framework.BaseDialogFragment;
import com.dormelin.go.R;

public class PermissionGuideFragment extends BaseDialogFragment {



    @Override
    public void initView(View rootView) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener(View view) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_permission_guide;
    }



}
