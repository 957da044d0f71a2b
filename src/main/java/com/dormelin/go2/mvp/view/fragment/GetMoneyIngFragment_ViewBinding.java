/*
 * Connects GetMoneyIngFragment's annotated fields and its back-button handler to views in the
 * given layout, and undoes that in unbind. Each lookup throws if the id is missing or the view has
 * the wrong type, and the back view's listener debounces taps before calling onBackClick.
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

public class GetMoneyIngFragment_ViewBinding implements Unbinder {

    public GetMoneyIngFragment target;

    /**
     * Kept only so unbind can clear its click listener.
     */
    public View backButtonView;

    @UiThread
    public GetMoneyIngFragment_ViewBinding(final GetMoneyIngFragment target, View view) {
        this.target = target;

        target.mTvSubmit = Utils.findRequiredViewAsType(view, R.id.a5b, "field 'mTvSubmit'", TextView.class);
        target.mTvSubmitTime = Utils.findRequiredViewAsType(view, R.id.a5c, "field 'mTvSubmitTime'", TextView.class);
        target.mTvDealTime = Utils.findRequiredViewAsType(view, R.id.a1_, "field 'mTvDealTime'", TextView.class);
        View view2 = Utils.findRequiredView(view, R.id.j4, "method 'onBackClick'");
        backButtonView = view2;
        backButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GetMoneyIngFragment t = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        t.mTvSubmit = null;
        t.mTvSubmitTime = null;
        t.mTvDealTime = null;

        backButtonView.setOnClickListener(null);
        backButtonView = null;
    }
}
