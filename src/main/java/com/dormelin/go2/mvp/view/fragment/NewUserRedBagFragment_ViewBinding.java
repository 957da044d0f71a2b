/*
 * Binds NewUserRedBagFragment's open image and ad container by id. The image also gets a
 * DebouncingOnClickListener, which drops rapid repeat taps and forwards to onViewClicked.
 * Utils.findRequiredView throws when an id is missing from the source view, so the layout must
 * contain both.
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

public class NewUserRedBagFragment_ViewBinding implements Unbinder {
    public NewUserRedBagFragment target;

    public View viewOpen;

    @UiThread
    public NewUserRedBagFragment_ViewBinding(final NewUserRedBagFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.l7, "field 'iv_open' and method 'onViewClicked'");
        target.iv_open = Utils.castView(view, R.id.l7, "field 'iv_open'", ImageView.class);
        viewOpen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mFlAdContainer = Utils.findRequiredViewAsType(source, R.id.fh, "field 'mFlAdContainer'", FrameLayout.class);
    }

    /**
     * Runs only once: target is nulled first, so a second call throws. Both fields and the click
     * listener are then cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        NewUserRedBagFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_open = null;
        target.mFlAdContainer = null;

        viewOpen.setOnClickListener(null);
        viewOpen = null;
    }
}
