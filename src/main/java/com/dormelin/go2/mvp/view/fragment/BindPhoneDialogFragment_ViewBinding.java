/*
 * Fills the four view fields of BindPhoneDialogFragment from the inflated source and nulls them in
 * unbind. The fragment sets up its own click handling in initView.
 */
package com.dormelin.go2.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormelin.go.R;

public class BindPhoneDialogFragment_ViewBinding implements Unbinder {
    public BindPhoneDialogFragment target;

    @UiThread
    public BindPhoneDialogFragment_ViewBinding(BindPhoneDialogFragment target, View source) {
        this.target = target;

        // Each lookup is required, so a layout missing any of these ids throws here instead of
        // leaving a field null.
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.a01, "field 'tvCancel'", TextView.class);
        target.tvPositive = Utils.findRequiredViewAsType(source, R.id.a3i, "field 'tvPositive'", TextView.class);
        target.llTv = Utils.findRequiredViewAsType(source, R.id.om, "field 'llTv'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.a5y, "field 'tvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BindPhoneDialogFragment target = this.target;
        // Calling unbind twice throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the view references once the fragment's view is gone.
        target.tvCancel = null;
        target.tvPositive = null;
        target.llTv = null;
        target.tvTitle = null;
    }
}
