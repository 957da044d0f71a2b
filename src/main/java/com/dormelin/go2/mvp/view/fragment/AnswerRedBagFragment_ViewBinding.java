/*
 * Binds the views of AnswerRedBagFragment. The constructor fills mFlAdView and routes a debounced
 * click on the animated view to onOpenViewClicked, and unbind reverses both. Both lookups are
 * required, so a layout without either id throws in the constructor.
 */
package com.dormelin.go2.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormelin.go.R;

/**
 * 答题红包
 */
public class AnswerRedBagFragment_ViewBinding implements Unbinder {
    public AnswerRedBagFragment target;

    public View openView;

    @UiThread
    public AnswerRedBagFragment_ViewBinding(final AnswerRedBagFragment target, View source) {
        this.target = target;

        View view;
        target.mFlAdView = Utils.findRequiredViewAsType(source, R.id.fh, "field 'mFlAdView'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.l8, "method 'onOpenViewClicked'");
        openView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onOpenViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AnswerRedBagFragment target = this.target;
        // A second unbind call throws here, because the first call already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFlAdView = null;

        // Removing the listener drops the fragment reference held by the anonymous click handler.
        openView.setOnClickListener(null);
        openView = null;
    }
}
