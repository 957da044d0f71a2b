/*
 * Connects PersonalFragment's annotated fields and its click handler to the inflated layout and
 * later undoes that. The constructor looks up each view by id, writes it into the fragment's
 * public fields, then hooks both clickable views to onViewClicked; unbind clears those fields and
 * listeners and may run only once.
 */
package com.dormelin.go2.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormelin.go.R;

public class PersonalFragment_ViewBinding implements Unbinder {
    public PersonalFragment target;

    public View settingsView;
    public View backView;

    @UiThread
    public PersonalFragment_ViewBinding(final PersonalFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has the wrong type, so the
        // layout must contain all four.
        target.ivHeader = Utils.findRequiredViewAsType(source, R.id.kc, "field 'ivHeader'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.a36, "field 'tvName'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.a2t, "field 'tvMoney'", TextView.class);
        target.adContainerView = Utils.findRequiredViewAsType(source, R.id.fh, "field 'adContainerView'", FrameLayout.class);

        view = Utils.findRequiredView(source, R.id.u8, "method 'onViewClicked'");
        settingsView = view;
        // The debouncing listener drops a click that follows another too quickly, so a double tap
        // opens settings once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.j4, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonalFragment target = this.target;
        // A null target means unbind already ran; a second call throws rather than touching views
        // that were already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivHeader = null;
        target.tvName = null;
        target.tvMoney = null;
        target.adContainerView = null;

        // Removing the listeners drops the anonymous classes' hold on the fragment, which each
        // captured as target.
        settingsView.setOnClickListener(null);
        settingsView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
