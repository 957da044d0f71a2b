/*
 * Looks up the TextView with id a1r in the inflated view and stores it in the fragment's
 * mTvExplain; unbind clears the field again.
 */
package com.dormelin.go2.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormelin.go.R;

public class WithdrawalExplainFragment_ViewBinding implements Unbinder {
  public WithdrawalExplainFragment target;

  @UiThread
  public WithdrawalExplainFragment_ViewBinding(WithdrawalExplainFragment target, View source) {
    this.target = target;

    target.mTvExplain = Utils.findRequiredViewAsType(source, R.id.a1r, "field 'mTvExplain'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawalExplainFragment target = this.target;
    // target is set to null right after this check, so a second unbind fails loudly instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvExplain = null;
  }
}
