/*
 * Binds CashResultDialog's views into its fields and routes taps on the receive text to
 * onViewClicked, and unbind() clears both. The receive view is also kept in receiveCashView,
 * because unbind() still needs it to remove the listener after the dialog's field has been nulled.
 */
package com.dormelin.go2.mvp.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.dormelin.go.R;

public class CashResultDialog_ViewBinding implements Unbinder {
    public CashResultDialog target;

    public View receiveCashView;

    @UiThread
    public CashResultDialog_ViewBinding(CashResultDialog target, View source) {
        this.target = target;

        target.mCloseDialog = Utils.findRequiredViewAsType(source, R.id.hg, "field 'mCloseDialog'", ImageView.class);
        View view;
        // The view is found as a plain View and cast separately, so the same object both fills
        // mReceiveCash and receives the click listener.
        view = Utils.findRequiredView(source, R.id.a3p, "field 'mReceiveCash' and method 'onViewClicked'");
        target.mReceiveCash = Utils.castView(view, R.id.a3p, "field 'mReceiveCash'", TextView.class);
        receiveCashView = view;
        // ButterKnife's debouncing listener ignores taps until a reset posted to the main thread
        // has run, so rapid repeated taps lead to a single onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mCashAmount = Utils.findRequiredViewAsType(source, R.id.a3v, "field 'mCashAmount'", TextView.class);
        target.mLottieAnimationView = Utils.findRequiredViewAsType(source, R.id.pd, "field 'mLottieAnimationView'", LottieAnimationView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CashResultDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCloseDialog = null;
        target.mReceiveCash = null;
        target.mCashAmount = null;
        target.mLottieAnimationView = null;

        // Removing the listener drops the anonymous listener's reference to the dialog.
        receiveCashView.setOnClickListener(null);
        receiveCashView = null;
    }
}
