/*
 * Wires PrivilegeCardFragment's probability text field and its onClick handler to the layout. The
 * constructor fills the field and attaches debounced listeners to two views; unbind nulls the
 * field and listeners, throwing if called a second time.
 */
package com.dormelin.go2.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormelin.go.R;

public class PrivilegeCardFragment_ViewBinding implements Unbinder {
    public PrivilegeCardFragment target;

    public View primaryClickView;
    public View secondaryClickView;

    @UiThread
    public PrivilegeCardFragment_ViewBinding(final PrivilegeCardFragment target, View source) {
        this.target = target;

        View view;
        target.mTvProbability = Utils.findRequiredViewAsType(source, R.id.a3j, "field 'mTvProbability'", TextView.class);
        // Both views share one handler, so onClick has to tell them apart by view id.
        view = Utils.findRequiredView(source, R.id.fl, "method 'onClick'");
        primaryClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.jn, "method 'onClick'");
        secondaryClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Checking and clearing target up front makes a repeated unbind fail fast with
        // IllegalStateException.
        PrivilegeCardFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvProbability = null;

        // Removing the listeners drops the anonymous classes' reference to the fragment, which
        // each captured as target.
        primaryClickView.setOnClickListener(null);
        primaryClickView = null;
        secondaryClickView.setOnClickListener(null);
        secondaryClickView = null;
    }
}
