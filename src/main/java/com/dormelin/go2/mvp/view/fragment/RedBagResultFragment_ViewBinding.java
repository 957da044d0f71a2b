/*
 * Connects RedBagResultFragment to its layout: the constructor looks up each required view by id
 * and assigns it to the fragment's fields. It also wires the accept label's click to onViewClicked
 * through a debouncing listener that drops rapid repeat clicks. unbind reverses this once, nulling
 * the fields and detaching the listener; a second call throws IllegalStateException.
 */
package com.dormelin.go2.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.dormelin.go.R;

public class RedBagResultFragment_ViewBinding implements Unbinder {
  public RedBagResultFragment target;

  /**
   * Kept so that unbind can detach the click listener after the fragment field has been nulled.
   */
  public View tvHappyGetView;

  @UiThread
  public RedBagResultFragment_ViewBinding(final RedBagResultFragment target, View source) {
    this.target = target;

    target.mFlAdContainer = Utils.findRequiredViewAsType(source, R.id.fh, "field 'mFlAdContainer'", FrameLayout.class);
    target.tvCoin = Utils.findRequiredViewAsType(source, R.id.a3u, "field 'tvCoin'", TextView.class);
    target.mLottieCoin = Utils.findRequiredViewAsType(source, R.id.p3, "field 'mLottieCoin'", LottieAnimationView.class);
    target.ivCoin = Utils.findRequiredViewAsType(source, R.id.jp, "field 'ivCoin'", ImageView.class);
    target.ivAlpha = Utils.findRequiredViewAsType(source, R.id.lf, "field 'ivAlpha'", ImageView.class);
    View view;
    // One lookup serves both the field and the click handler, so the description names both in the
    // error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.a29, "field 'tvHappyGet' and method 'onViewClicked'");
    target.tvHappyGet = Utils.castView(view, R.id.a29, "field 'tvHappyGet'", TextView.class);
    tvHappyGetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RedBagResultFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlAdContainer = null;
    target.tvCoin = null;
    target.mLottieCoin = null;
    target.ivCoin = null;
    target.ivAlpha = null;
    target.tvHappyGet = null;

    tvHappyGetView.setOnClickListener(null);
    tvHappyGetView = null;
  }
}
