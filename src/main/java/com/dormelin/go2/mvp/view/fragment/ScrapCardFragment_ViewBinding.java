/*
 * Wires ScrapCardFragment to its layout. The constructor looks up each required view by id, stores
 * it in the fragment's fields, and attaches debounced click listeners to the back and guide views.
 * unbind then nulls those fields, detaches the listeners and marks the binding as used.
 */
package com.dormelin.go2.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormelin.go.R;
import com.dormelin.go2.widget.MaskCardView;

public class ScrapCardFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which is how a second unbind is detected.
   */
  public ScrapCardFragment target;

  /**
   * Kept so unbind can detach the back listener.
   */
  public View backView;

  public View guideView;

  @UiThread
  public ScrapCardFragment_ViewBinding(final ScrapCardFragment target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is missing or has another type; the quoted field
    // name appears in that error.
    target.mParentView = Utils.findRequiredViewAsType(source, R.id.xb, "field 'mParentView'", ViewGroup.class);
    target.mTvTotalCoin = Utils.findRequiredViewAsType(source, R.id.a0k, "field 'mTvTotalCoin'", TextView.class);
    target.mTvTotalMoney = Utils.findRequiredViewAsType(source, R.id.a0j, "field 'mTvTotalMoney'", TextView.class);
    target.mRvScrapCard = Utils.findRequiredViewAsType(source, R.id.vd, "field 'mRvScrapCard'", GridView.class);
    target.mMaskCardView = Utils.findRequiredViewAsType(source, R.id.pg, "field 'mMaskCardView'", MaskCardView.class);
    target.mTvCardWinText = Utils.findRequiredViewAsType(source, R.id.a06, "field 'mTvCardWinText'", TextView.class);
    target.mIvWin = Utils.findRequiredViewAsType(source, R.id.my, "field 'mIvWin'", ImageView.class);
    target.mTvReward = Utils.findRequiredViewAsType(source, R.id.a4a, "field 'mTvReward'", TextView.class);
    target.mTvRewardNum = Utils.findRequiredViewAsType(source, R.id.a4e, "field 'mTvRewardNum'", TextView.class);
    target.adContainerView = Utils.findRequiredViewAsType(source, R.id.fh, "field 'adContainerView'", ViewGroup.class);
    View view;
    view = Utils.findRequiredView(source, R.id.jn, "method 'onBackClick'");
    backView = view;
    // The debouncing listener drops further clicks until the current one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.k_, "method 'onGuideClick'");
    guideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGuideClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScrapCardFragment target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mParentView = null;
    target.mTvTotalCoin = null;
    target.mTvTotalMoney = null;
    target.mRvScrapCard = null;
    target.mMaskCardView = null;
    target.mTvCardWinText = null;
    target.mIvWin = null;
    target.mTvReward = null;
    target.mTvRewardNum = null;
    target.adContainerView = null;

    backView.setOnClickListener(null);
    backView = null;
    guideView.setOnClickListener(null);
    guideView = null;
  }
}
