/*
 * Binds the sign-in result layout to its fragment: it assigns each required view to a field and
 * routes clicks on one button to onViewClicked through a debouncing listener. unbind reverses this
 * by setting the fields back to null and removing the click listener.
 */
package com.dormelin.go2.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.dormelin.go.R;

public class SignInResultFragment_ViewBinding implements Unbinder {
    public SignInResultFragment target;

    /**
     * Kept so unbind can remove the listener that was set on it.
     */
    public View clickTarget;

    @UiThread
    public SignInResultFragment_ViewBinding(final SignInResultFragment target, View source) {
        this.target = target;

        // A missing ID or a view of the wrong class makes findRequiredViewAsType throw
        // IllegalStateException at bind time.
        target.mLottieCoin = Utils.findRequiredViewAsType(source, R.id.p4, "field 'mLottieCoin'", LottieAnimationView.class);
        target.mCongratulations = Utils.findRequiredViewAsType(source, R.id.jt, "field 'mCongratulations'", ImageView.class);
        target.mCoinBg = Utils.findRequiredViewAsType(source, R.id.hi, "field 'mCoinBg'", ImageView.class);
        target.mRewardName = Utils.findRequiredViewAsType(source, R.id.a4d, "field 'mRewardName'", TextView.class);
        target.tvCoin = Utils.findRequiredViewAsType(source, R.id.a0e, "field 'tvCoin'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.s6, "field 'mRecyclerView'", RecyclerView.class);
        target.mFlAdCheckContainer = Utils.findRequiredViewAsType(source, R.id.fi, "field 'mFlAdCheckContainer'", FrameLayout.class);
        target.mSigInTime = Utils.findRequiredViewAsType(source, R.id.a4r, "field 'mSigInTime'", TextView.class);
        target.mSigInTimeLeft = Utils.findRequiredViewAsType(source, R.id.a4s, "field 'mSigInTimeLeft'", TextView.class);
        clickTarget = Utils.findRequiredView(source, R.id.a0d, "method 'onViewClicked'");
        // DebouncingOnClickListener drops rapid repeat clicks, so onViewClicked is not run twice
        // for a double tap.
        clickTarget.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SignInResultFragment target = this.target;
        // A second unbind throws because the first one left target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLottieCoin = null;
        target.mCongratulations = null;
        target.mCoinBg = null;
        target.mRewardName = null;
        target.tvCoin = null;
        target.mRecyclerView = null;
        target.mFlAdCheckContainer = null;
        target.mSigInTime = null;
        target.mSigInTimeLeft = null;

        // Removing the listener stops it from holding the fragment through the captured target
        // after unbind.
        clickTarget.setOnClickListener(null);
        clickTarget = null;
    }
}
