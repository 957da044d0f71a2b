/*
 * Binds CashProgressBarDialog's close icon, receive text, amount text and animation view from the
 * inflated layout into its fields, and unbind() nulls them so the dialog stops holding the views.
 * No click listeners are set here; the dialog attaches its own in initView.
 */
package com.dormelin.go2.mvp.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.dormelin.go.R;

public class CashProgressBarDialog_ViewBinding implements Unbinder {
    public CashProgressBarDialog target;

    @UiThread
    public CashProgressBarDialog_ViewBinding(CashProgressBarDialog target, View source) {
        this.target = target;

        target.mCloseDialog = Utils.findRequiredViewAsType(source, R.id.hg, "field 'mCloseDialog'", ImageView.class);
        target.mReceiveCash = Utils.findRequiredViewAsType(source, R.id.a3p, "field 'mReceiveCash'", TextView.class);
        target.mCashAmount = Utils.findRequiredViewAsType(source, R.id.a3v, "field 'mCashAmount'", TextView.class);
        target.mLottieAnimationView = Utils.findRequiredViewAsType(source, R.id.pd, "field 'mLottieAnimationView'", LottieAnimationView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CashProgressBarDialog target = this.target;
        // A second unbind() throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCloseDialog = null;
        target.mReceiveCash = null;
        target.mCashAmount = null;
        target.mLottieAnimationView = null;
    }
}
