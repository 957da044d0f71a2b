/*
 * Binds the guidance dialog's close image, OK text and Lottie view to its fields, and nulls them
 * in unbind. Each lookup throws if the view is missing or of the wrong type, and a second unbind
 * throws as well.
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

public class GuidanceDialog_ViewBinding implements Unbinder {
  public GuidanceDialog target;

  @UiThread
  public GuidanceDialog_ViewBinding(GuidanceDialog target, View source) {
    this.target = target;

    target.mCloseView = Utils.findRequiredViewAsType(source, R.id.hh, "field 'mCloseView'", ImageView.class);
    target.mTvOk = Utils.findRequiredViewAsType(source, R.id.a3a, "field 'mTvOk'", TextView.class);
    target.mLottieAnim = Utils.findRequiredViewAsType(source, R.id.p2, "field 'mLottieAnim'", LottieAnimationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuidanceDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind fail with the "already cleared" error.
    this.target = null;

    target.mCloseView = null;
    target.mTvOk = null;
    target.mLottieAnim = null;
  }
}
