/*
 * Binds WithdrawCashFragment's open image and ad frame to their views and sends taps on the open
 * image and on a second, field-less view to the fragment's onViewClicked. unbind nulls both fields
 * and detaches both listeners. It throws if called a second time.
 */
package com.dormelin.go2.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormelin.go.R;

public class WithdrawCashFragment_ViewBinding implements Unbinder {
    public WithdrawCashFragment target;

    public View viewIvOpen;
    /**
     * The close view has no fragment field, so this reference is the only way unbind can reach it
     * to remove its listener.
     */
    public View viewClose;

    @UiThread
    public WithdrawCashFragment_ViewBinding(final WithdrawCashFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.l7, "field 'ivOpen' and method 'onViewClicked'");
        target.ivOpen = Utils.castView(view, R.id.l7, "field 'ivOpen'", ImageView.class);
        viewIvOpen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mFlAdContainer = Utils.findRequiredViewAsType(source, R.id.fh, "field 'mFlAdContainer'", FrameLayout.class);
        // This view is looked up only for its click listener. Its description names just the
        // method, and a missing id still throws.
        view = Utils.findRequiredView(source, R.id.jn, "method 'onViewClicked'");
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WithdrawCashFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivOpen = null;
        target.mFlAdContainer = null;

        // Removing both listeners drops their reference to the fragment. This happens before the
        // fields are nulled, since the fields are needed to reach the views.
        viewIvOpen.setOnClickListener(null);
        viewIvOpen = null;
        viewClose.setOnClickListener(null);
        viewClose = null;
    }
}
