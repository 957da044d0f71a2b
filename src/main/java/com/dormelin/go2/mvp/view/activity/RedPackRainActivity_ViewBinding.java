/*
 * Wires the red-pack-rain screen's views into the activity's fields from an inflated view tree,
 * and clears them later. The constructor looks up each required view by id and casts it to the
 * field's declared type. It also gives the open-pack text view a debounced click handler that
 * forwards to the activity's onTvOpenPackClick, and keeps that view in viewTvOpenPack so unbind
 * can detach the listener. unbind nulls every bound field and works once; a second call throws.
 */
package com.dormelin.go2.mvp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.dormelin.go.R;

public class RedPackRainActivity_ViewBinding implements Unbinder {
  public RedPackRainActivity target;

  /**
   * Holds the one view that got a click listener, so unbind can still reach it after the target's
   * field has been nulled.
   */
  public View viewTvOpenPack;

  @UiThread
  public RedPackRainActivity_ViewBinding(final RedPackRainActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is missing from source or the
    // view has another type, so a layout mismatch fails at bind time rather than as a null later.
    target.mConstraintSecond = Utils.findRequiredViewAsType(source, R.id.dd, "field 'mConstraintSecond'", ConstraintLayout.class);
    target.mTvTimer = Utils.findRequiredViewAsType(source, R.id.a5u, "field 'mTvTimer'", TextView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.a0x, "field 'mTvCount'", TextView.class);
    target.mIvCount = Utils.findRequiredViewAsType(source, R.id.jv, "field 'mIvCount'", ImageView.class);
    target.mIvGuide = Utils.findRequiredViewAsType(source, R.id.ka, "field 'mIvGuide'", ImageView.class);
    target.mIvTimer = Utils.findRequiredViewAsType(source, R.id.mo, "field 'mIvTimer'", ImageView.class);
    target.mConstraintResult = Utils.findRequiredViewAsType(source, R.id.dc, "field 'mConstraintResult'", ConstraintLayout.class);
    target.mLottieFirst = Utils.findRequiredViewAsType(source, R.id.p6, "field 'mLottieFirst'", LottieAnimationView.class);
    target.mLottieSecond = Utils.findRequiredViewAsType(source, R.id.pa, "field 'mLottieSecond'", LottieAnimationView.class);
    target.mTvResult = Utils.findRequiredViewAsType(source, R.id.a49, "field 'mTvResult'", TextView.class);
    // Found untyped first so that the same View reference can be cast into the field and also
    // receive the listener.
    view = Utils.findRequiredView(source, R.id.a3d, "field 'mTvOpenPack' and method 'onTvOpenPackClick'");
    target.mTvOpenPack = Utils.castView(view, R.id.a3d, "field 'mTvOpenPack'", TextView.class);
    viewTvOpenPack = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so a quick double tap calls onTvOpenPackClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvOpenPackClick(v);
      }
    });
    target.mTvResultTitle = Utils.findRequiredViewAsType(source, R.id.a4_, "field 'mTvResultTitle'", TextView.class);
    target.mIvBtnLight = Utils.findRequiredViewAsType(source, R.id.jb, "field 'mIvBtnLight'", ImageView.class);
    target.mRlAdContainer = Utils.findRequiredViewAsType(source, R.id.ry, "field 'mRlAdContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPackRainActivity target = this.target;
    // The target is copied to a local and the field is nulled before clearing, so unbind is
    // single-use: a second call sees null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mConstraintSecond = null;
    target.mTvTimer = null;
    target.mTvCount = null;
    target.mIvCount = null;
    target.mIvGuide = null;
    target.mIvTimer = null;
    target.mConstraintResult = null;
    target.mLottieFirst = null;
    target.mLottieSecond = null;
    target.mTvResult = null;
    target.mTvOpenPack = null;
    target.mTvResultTitle = null;
    target.mIvBtnLight = null;
    target.mRlAdContainer = null;

    // The anonymous listener captures target, so removing it drops the view's reference to the
    // activity.
    viewTvOpenPack.setOnClickListener(null);
    viewTvOpenPack = null;
  }
}
