/*
 * Connects TreasureVideoDialogFragment to its layout. The constructor looks up four views by id
 * and stores them in the fragment's fields, and ButterKnife's Utils throws if one is missing or
 * has the wrong type. The reward and close views also get a DebouncingOnClickListener that
 * forwards to onViewClicked. They are kept in this object so unbind can remove those listeners
 * after clearing the fragment fields. A second unbind throws IllegalStateException because target
 * is then null.
 */
package com.dormelin.go2.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormelin.go.R;

public class TreasureVideoDialogFragment_ViewBinding implements Unbinder {
  public TreasureVideoDialogFragment target;

  public View getRewardView;

  public View closeView;

  @UiThread
  public TreasureVideoDialogFragment_ViewBinding(final TreasureVideoDialogFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.a22, "field 'tvGetReward' and method 'onViewClicked'");
    target.tvGetReward = Utils.castView(view, R.id.a22, "field 'tvGetReward'", TextView.class);
    // Kept so unbind can detach the listener after tvGetReward is nulled on the fragment.
    getRewardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvRewardCount = Utils.findRequiredViewAsType(source, R.id.a4b, "field 'tvRewardCount'", TextView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.sc, "field 'rlContent'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.jn, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.jn, "field 'ivClose'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TreasureVideoDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, so only the first call gets past the check.
    this.target = null;

    target.tvGetReward = null;
    target.tvRewardCount = null;
    target.rlContent = null;
    target.ivClose = null;

    getRewardView.setOnClickListener(null);
    getRewardView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
