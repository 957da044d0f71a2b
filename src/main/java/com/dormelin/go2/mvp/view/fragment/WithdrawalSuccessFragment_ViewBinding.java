/*
 * Binds the money and send TextViews and the view with id a7y. Clicks on a7y go through a
 * DebouncingOnClickListener to onKnowClicked. unbind nulls the fields, then detaches the listener
 * and drops the stored view.
 */
package com.dormelin.go2.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormelin.go.R;

public class WithdrawalSuccessFragment_ViewBinding implements Unbinder {
  public WithdrawalSuccessFragment target;

  /**
   * Kept so unbind can remove the click listener. Without that, the listener would keep holding
   * the fragment through the view.
   */
  public View knowView;

  @UiThread
  public WithdrawalSuccessFragment_ViewBinding(final WithdrawalSuccessFragment target, View source) {
    this.target = target;

    View view;
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.a2t, "field 'mTvMoney'", TextView.class);
    target.mTvSend = Utils.findRequiredViewAsType(source, R.id.a4o, "field 'mTvSend'", TextView.class);
    view = Utils.findRequiredView(source, R.id.a7y, "method 'onKnowClicked'");
    knowView = view;
    // The debouncing listener ignores extra clicks until it re-enables itself, so a fast double
    // tap does not run onKnowClicked twice and post two CashWithdrawEvents.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKnowClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawalSuccessFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMoney = null;
    target.mTvSend = null;

    // The listener is removed before the reference is dropped, because afterwards the view could
    // no longer be reached.
    knowView.setOnClickListener(null);
    knowView = null;
  }
}
