/*
 * Binds the views of BasicRedEnvelopeFrontDialog: the constructor finds an animation view, a text
 * view and a layout in the inflated source view and stores them in the dialog's fields, and
 * unbind() clears them again, which is allowed only once per binding.
 */
package com.dormelin.go2.mvp.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.dormelin.go.R;

public class BasicRedEnvelopeFrontDialog_ViewBinding implements Unbinder {
    public BasicRedEnvelopeFrontDialog target;

    @UiThread
    public BasicRedEnvelopeFrontDialog_ViewBinding(BasicRedEnvelopeFrontDialog target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is missing from source or the
        // view found has a different type.
        target.mLottieAnim = Utils.findRequiredViewAsType(source, R.id.b7, "field 'mLottieAnim'", LottieAnimationView.class);
        target.mProgressRedEnvelopeTimes = Utils.findRequiredViewAsType(source, R.id.a09, "field 'mProgressRedEnvelopeTimes'", TextView.class);
        target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.oe, "field 'mProgressLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BasicRedEnvelopeFrontDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLottieAnim = null;
        target.mProgressRedEnvelopeTimes = null;
        target.mProgressLayout = null;
    }
}
