/*
 * Attaches each view of the shake red envelope layout to the matching field on the fragment,
 * looking each one up by resource ID in the inflated source view. The constructor fills all the
 * fields at bind time, and unbind later sets them all back to null so the fragment stops holding
 * views after its layout is gone. The fields are assigned once in the constructor and are only
 * read by the fragment between bind and unbind.
 */
package com.dormelin.go2.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.dormelin.go.R;

/**
 * Unbinder whose lifetime spans from construction to the single allowed unbind call; a second
 * unbind throws instead of silently passing.
 */
public class ShakeRedEnvelopeFragment_ViewBinding implements Unbinder {
    /**
     * Holds the bound fragment until unbind, which clears it; a null value here marks the bindings
     * as already released.
     */
    public ShakeRedEnvelopeFragment target;

    /**
     * Must run on the UI thread, after the layout holding every listed ID has been inflated into
     * source.
     */
    @UiThread
    public ShakeRedEnvelopeFragment_ViewBinding(ShakeRedEnvelopeFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException, naming the field in the description
        // string, when the ID is absent or the view is not of the requested class, so a layout
        // change that drops or retypes one of these views fails at bind time rather than later.
        target.mLottieAnim = Utils.findRequiredViewAsType(source, R.id.p7, "field 'mLottieAnim'", LottieAnimationView.class);
        target.ctlParent = Utils.findRequiredViewAsType(source, R.id.cu, "field 'ctlParent'", ViewGroup.class);
        // Looked up without a type check because the field is held as a plain View, so any view
        // class at this ID is accepted.
        target.v_start_point = Utils.findRequiredView(source, R.id.hs, "field 'v_start_point'");
        target.mNumberOfGoldCoins = Utils.findRequiredViewAsType(source, R.id.a3_, "field 'mNumberOfGoldCoins'", TextView.class);
        target.mCashAmount = Utils.findRequiredViewAsType(source, R.id.a08, "field 'mCashAmount'", TextView.class);
        target.mTvDaysReminder = Utils.findRequiredViewAsType(source, R.id.a18, "field 'mTvDaysReminder'", TextView.class);
        target.mRlGoldCoinExchange = Utils.findRequiredViewAsType(source, R.id.sr, "field 'mRlGoldCoinExchange'", RelativeLayout.class);
        target.mRlCashLayout = Utils.findRequiredViewAsType(source, R.id.s5, "field 'mRlCashLayout'", RelativeLayout.class);
        target.mGoldCoinExchange = Utils.findRequiredViewAsType(source, R.id.a28, "field 'mGoldCoinExchange'", TextView.class);
        target.mWithdraw = Utils.findRequiredViewAsType(source, R.id.a78, "field 'mWithdraw'", TextView.class);
        target.mTextSwitcher = Utils.findRequiredViewAsType(source, R.id.ys, "field 'mTextSwitcher'", TextSwitcher.class);
        target.mShakeReceiveCash = Utils.findRequiredViewAsType(source, R.id.i3, "field 'mShakeReceiveCash'", ImageView.class);
        target.mRuleDescription = Utils.findRequiredViewAsType(source, R.id.z7, "field 'mRuleDescription'", TextView.class);
        target.mImgCashRedIcon = Utils.findRequiredViewAsType(source, R.id.he, "field 'mImgCashRedIcon'", ImageView.class);
        target.mTvCashRedEnvelopeTips = Utils.findRequiredViewAsType(source, R.id.a0_, "field 'mTvCashRedEnvelopeTips'", TextView.class);
        target.mRemind = Utils.findRequiredViewAsType(source, R.id.of, "field 'mRemind'", LinearLayout.class);
        target.mFrequency = Utils.findRequiredViewAsType(source, R.id.a1u, "field 'mFrequency'", TextView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.gw, "field 'mProgressBar'", ProgressBar.class);
        target.mTvStageOne = Utils.findRequiredViewAsType(source, R.id.a55, "field 'mTvStageOne'", TextView.class);
        target.mTvStageTwo = Utils.findRequiredViewAsType(source, R.id.a57, "field 'mTvStageTwo'", TextView.class);
        target.mTvStageThree = Utils.findRequiredViewAsType(source, R.id.a56, "field 'mTvStageThree'", TextView.class);
        target.mTvReceive = Utils.findRequiredViewAsType(source, R.id.a1w, "field 'mTvReceive'", TextView.class);
    }

    /**
     * Clears every field set by the constructor so the fragment keeps no references to views after
     * they are destroyed; callers must not use the fields afterwards.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Copies target to a local before clearing the field so the nulling below still has the
        // fragment to work on.
        ShakeRedEnvelopeFragment target = this.target;
        // Guards against double unbind: the first call leaves target null, so a repeat call ends
        // here with an exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each assignment mirrors one lookup in the constructor; a field added there must also be
        // cleared here or the view outlives the layout.
        target.mLottieAnim = null;
        target.ctlParent = null;
        target.v_start_point = null;
        target.mNumberOfGoldCoins = null;
        target.mCashAmount = null;
        target.mTvDaysReminder = null;
        target.mRlGoldCoinExchange = null;
        target.mRlCashLayout = null;
        target.mGoldCoinExchange = null;
        target.mWithdraw = null;
        target.mTextSwitcher = null;
        target.mShakeReceiveCash = null;
        target.mRuleDescription = null;
        target.mImgCashRedIcon = null;
        target.mTvCashRedEnvelopeTips = null;
        target.mRemind = null;
        target.mFrequency = null;
        target.mProgressBar = null;
        target.mTvStageOne = null;
        target.mTvStageTwo = null;
        target.mTvStageThree = null;
        target.mTvReceive = null;
    }
}
