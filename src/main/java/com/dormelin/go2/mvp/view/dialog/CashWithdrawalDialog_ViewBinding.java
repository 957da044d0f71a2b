/*
 * Binds the withdrawal dialog's view fields: the constructor looks up each id in source and
 * assigns the typed view to the matching field of target, and unbind clears them all.
 * findRequiredViewAsType throws when an id is missing or the view has another type, using the
 * field description in its message.
 */
package com.dormelin.go2.mvp.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormelin.go.R;
import com.dormelin.go2.widget.CircleImageWidget;

public class CashWithdrawalDialog_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  public CashWithdrawalDialog target;

  /**
   * Must run on the UI thread after the layout is inflated; every field listed here is required to
   * exist.
   */
  @UiThread
  public CashWithdrawalDialog_ViewBinding(CashWithdrawalDialog target, View source) {
    this.target = target;

    target.mCashAmount = Utils.findRequiredViewAsType(source, R.id.a08, "field 'mCashAmount'", TextView.class);
    target.mRewardDetails = Utils.findRequiredViewAsType(source, R.id.a4c, "field 'mRewardDetails'", TextView.class);
    target.mWithdrawNow = Utils.findRequiredViewAsType(source, R.id.a79, "field 'mWithdrawNow'", TextView.class);
    target.mLayout100 = Utils.findRequiredViewAsType(source, R.id.sx, "field 'mLayout100'", RelativeLayout.class);
    target.mLayout200 = Utils.findRequiredViewAsType(source, R.id.sy, "field 'mLayout200'", RelativeLayout.class);
    target.mCash100 = Utils.findRequiredViewAsType(source, R.id.z3, "field 'mCash100'", TextView.class);
    target.mCash200 = Utils.findRequiredViewAsType(source, R.id.z5, "field 'mCash200'", TextView.class);
    target.mUnit100 = Utils.findRequiredViewAsType(source, R.id.a7d, "field 'mUnit100'", TextView.class);
    target.mUnit200 = Utils.findRequiredViewAsType(source, R.id.a7e, "field 'mUnit200'", TextView.class);
    target.mTextSwitcher = Utils.findRequiredViewAsType(source, R.id.ys, "field 'mTextSwitcher'", TextSwitcher.class);
    target.mCountdown = Utils.findRequiredViewAsType(source, R.id.a5p, "field 'mCountdown'", TextView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.a6f, "field 'mUserName'", TextView.class);
    target.mUserImage = Utils.findRequiredViewAsType(source, R.id.ie, "field 'mUserImage'", CircleImageWidget.class);
  }

  /**
   * Must be called only once: a second call finds target null and throws IllegalStateException.
   * Nulling the fields drops the dialog's references to the view tree.
   */
  @Override
  @CallSuper
  public void unbind() {
    CashWithdrawalDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCashAmount = null;
    target.mRewardDetails = null;
    target.mWithdrawNow = null;
    target.mLayout100 = null;
    target.mLayout200 = null;
    target.mCash100 = null;
    target.mCash200 = null;
    target.mUnit100 = null;
    target.mUnit200 = null;
    target.mTextSwitcher = null;
    target.mCountdown = null;
    target.mUserName = null;
    target.mUserImage = null;
  }
}
