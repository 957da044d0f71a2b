/*
 * Shows a confirmation dialog that reuses the logout dialog's layout with its title text replaced.
 * Cancel only closes it; confirm clears the cache, posts a CacheClearedEvent on the default
 * EventBus so that subscribers can react, and then closes.
 */
package com.dormelin.go2.mvp.view.fragment;

import android.view.View;
import android.widget.TextView;

import com.dormelin.go.R;
import com.evvemex.base.framework.BaseDialogFragment;

import defaultpackage.CacheClearedEvent;
import defaultpackage.CacheUtils;
import defaultpackage.EventBus;

/**
 * Asks whether to clear the app's cache; confirming clears it and posts CacheClearedEvent.
 */
public class CacheDialogFragment extends BaseDialogFragment {

    public static CacheDialogFragment newInstance() {
        return new CacheDialogFragment();
    }

    @Override
    public int getLayoutId() {
        // The layout is shared with the logout dialog, so initView has to overwrite its title.
        return R.layout.dialog_out_login;
    }

    @Override
    public void initView(View view) {
        ((TextView) view.findViewById(R.id.tv_title)).setText(R.string.clear_cache_confirm);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener(View view) {
        // dismissAllowingStateLoss lets the dialog close even after the activity has saved its
        // state.
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismissAllowingStateLoss());
        view.findViewById(R.id.tv_positive).setOnClickListener(v -> {
            CacheUtils.clearAllCache(getActivity());
            // Posted after the clearing, so subscribers see the cache already emptied.
            EventBus.getDefault().post(new CacheClearedEvent());
            dismissAllowingStateLoss();
        });
    }
}
