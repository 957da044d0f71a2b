/*
 * Binds NotificationPermissionDialogFragment's cancel and positive text views, plus its text
 * container and title. Each button gets a DebouncingOnClickListener that drops rapid repeat taps
 * and forwards to onViewClicked. Every lookup uses a required-view helper, so a missing id throws
 * during binding instead of leaving a null field.
 */
package com.dormelin.go2.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormelin.go.R;

public class NotificationPermissionDialogFragment_ViewBinding implements Unbinder {
    public NotificationPermissionDialogFragment target;

    /**
     * The clickable views are kept here so unbind can detach their listeners.
     */
    public View viewCancel;

    public View viewPositive;

    @UiThread
    public NotificationPermissionDialogFragment_ViewBinding(final NotificationPermissionDialogFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.a01, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(view, R.id.a01, "field 'tvCancel'", TextView.class);
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.a3i, "field 'tvPositive' and method 'onViewClicked'");
        target.tvPositive = Utils.castView(view, R.id.a3i, "field 'tvPositive'", TextView.class);
        viewPositive = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llTv = Utils.findRequiredViewAsType(source, R.id.om, "field 'llTv'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.a5y, "field 'tvTitle'", TextView.class);
    }

    /**
     * Runs only once: target is nulled first, so a repeat call throws IllegalStateException. It
     * then clears all four fields and detaches both listeners so the views stop calling the
     * dialog.
     */
    @Override
    @CallSuper
    public void unbind() {
        NotificationPermissionDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCancel = null;
        target.tvPositive = null;
        target.llTv = null;
        target.tvTitle = null;

        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewPositive.setOnClickListener(null);
        viewPositive = null;
    }
}
