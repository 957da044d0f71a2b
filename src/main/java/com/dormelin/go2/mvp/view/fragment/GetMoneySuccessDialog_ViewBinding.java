/*
 * Assigns GetMoneySuccessDialog's four annotated fields from the dialog's layout and routes taps
 * on the main button and the close view to onViewClick through debouncing listeners. Each lookup
 * throws if the id is missing, and the cast calls throw if the view has another type; the quoted
 * strings name the field or method in that error. unbind clears the fields and both listeners, so
 * the dialog must null-check any view it uses after that.
 */
package com.dormelin.go2.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentetec.common.ui.widget.ripple.RippleTextView;
import com.dormelin.go.R;

public class GetMoneySuccessDialog_ViewBinding implements Unbinder {
    public GetMoneySuccessDialog target;

    /**
     * Held so unbind can remove the click listeners set here.
     */
    public View btnClickView;
    public View closeClickView;

    @UiThread
    public GetMoneySuccessDialog_ViewBinding(final GetMoneySuccessDialog target, View source) {
        this.target = target;

        target.mAdContainer = Utils.findRequiredViewAsType(source, R.id.ry, "field 'mAdContainer'", ViewGroup.class);
        View view = Utils.findRequiredView(source, R.id.a5j, "field 'mBtnView' and method 'onViewClick'");
        target.mBtnView = Utils.castView(view, R.id.a5j, "field 'mBtnView'", RippleTextView.class);
        btnClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.jn, "field 'mCloseView' and method 'onViewClick'");
        target.mCloseView = Utils.castView(view, R.id.jn, "field 'mCloseView'", TextView.class);
        closeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
        // A plain View, so no cast is needed.
        target.mLine = Utils.findRequiredView(source, R.id.ne, "field 'mLine'");
    }

    @Override
    @CallSuper
    public void unbind() {
        GetMoneySuccessDialog target = this.target;
        // Clearing target makes a second unbind throw, so the dialog's dismiss can run only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAdContainer = null;
        target.mBtnView = null;
        target.mCloseView = null;
        target.mLine = null;

        btnClickView.setOnClickListener(null);
        btnClickView = null;
        closeClickView.setOnClickListener(null);
        closeClickView = null;
    }
}
