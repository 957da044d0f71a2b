package com.dormelin.go2.mvp.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.dormelin.go.R;

/**
 * Binds the seven view fields; construction throws if any id is missing or has the wrong type.
 */
public class FirstRedEnvelopeDialog_ViewBinding implements Unbinder {
  public FirstRedEnvelopeDialog target;

  @UiThread
  public FirstRedEnvelopeDialog_ViewBinding(FirstRedEnvelopeDialog target, View source) {
    this.target = target;

    target.mImg = Utils.findRequiredViewAsType(source, R.id.hk, "field 'mImg'", ImageView.class);
    target.mLottieAnimationView = Utils.findRequiredViewAsType(source, R.id.pe, "field 'mLottieAnimationView'", LottieAnimationView.class);
    target.mLottieAnim = Utils.findRequiredViewAsType(source, R.id.pd, "field 'mLottieAnim'", LottieAnimationView.class);
    target.mCashLayout = Utils.findRequiredViewAsType(source, R.id.nz, "field 'mCashLayout'", LinearLayout.class);
    target.mNumberOfGoldCoins = Utils.findRequiredViewAsType(source, R.id.a39, "field 'mNumberOfGoldCoins'", TextView.class);
    target.mCountdown = Utils.findRequiredViewAsType(source, R.id.a10, "field 'mCountdown'", TextView.class);
    target.mCollectGoldCoins = Utils.findRequiredViewAsType(source, R.id.hj, "field 'mCollectGoldCoins'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling the target first makes a second unbind throw; afterwards the dialog's null checks
    // turn its animation and timer callbacks into no-ops.
    FirstRedEnvelopeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImg = null;
    target.mLottieAnimationView = null;
    target.mLottieAnim = null;
    target.mCashLayout = null;
    target.mNumberOfGoldCoins = null;
    target.mCountdown = null;
    target.mCollectGoldCoins = null;
  }
}
