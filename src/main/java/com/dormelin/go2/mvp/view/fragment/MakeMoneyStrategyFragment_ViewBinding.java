/*
 * Fills MakeMoneyStrategyFragment's view fields from the given root view and connects the back
 * icon, the only clickable view, to onViewClicked through a debounced listener. Every lookup is
 * required, so a layout that lacks any of these ids makes the constructor throw. unbind clears the
 * fields and the back listener, and it may run only once.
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

/**
 * Binds the make-money guide's views into MakeMoneyStrategyFragment's fields; the back icon goes to
 * onViewClicked.
 */
public class MakeMoneyStrategyFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks the binding as released.
   */
  public MakeMoneyStrategyFragment target;

  public View viewBack;

  @UiThread
  public MakeMoneyStrategyFragment_ViewBinding(final MakeMoneyStrategyFragment target, View source) {
    this.target = target;

    // Kept in its own field so unbind can remove the listener later; the other views get no
    // listener and need no such field.
    viewBack = Utils.findRequiredView(source, R.id.j4, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(viewBack, R.id.j4, "field 'ivBack'", ImageView.class);
    // onViewClicked takes no argument here, unlike on the phone-binding page, because only this
    // one view calls it.
    viewBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one step; the quoted text only
    // feeds the error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.a5y, "field 'tvTitle'", TextView.class);
    target.rlTitleIcon = Utils.findRequiredViewAsType(source, R.id.uq, "field 'rlTitleIcon'", RelativeLayout.class);
    target.ivItem1 = Utils.findRequiredViewAsType(source, R.id.kj, "field 'ivItem1'", ImageView.class);
    target.ivItem2 = Utils.findRequiredViewAsType(source, R.id.kk, "field 'ivItem2'", ImageView.class);
    target.rlTitleIcon2 = Utils.findRequiredViewAsType(source, R.id.ur, "field 'rlTitleIcon2'", RelativeLayout.class);
    target.ivLittle1 = Utils.findRequiredViewAsType(source, R.id.kr, "field 'ivLittle1'", ImageView.class);
    target.rlLittleTitle = Utils.findRequiredViewAsType(source, R.id.t6, "field 'rlLittleTitle'", RelativeLayout.class);
    target.rlLittleItem1 = Utils.findRequiredViewAsType(source, R.id.t2, "field 'rlLittleItem1'", RelativeLayout.class);
    target.tvContent1 = Utils.findRequiredViewAsType(source, R.id.a0s, "field 'tvContent1'", TextView.class);
    target.rlLittleItem2 = Utils.findRequiredViewAsType(source, R.id.t3, "field 'rlLittleItem2'", RelativeLayout.class);
    target.rlStep1Title = Utils.findRequiredViewAsType(source, R.id.ue, "field 'rlStep1Title'", RelativeLayout.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.a60, "field 'tvTitle2'", TextView.class);
    target.rlStep2Title = Utils.findRequiredViewAsType(source, R.id.uf, "field 'rlStep2Title'", RelativeLayout.class);
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.a5z, "field 'tvTitle1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MakeMoneyStrategyFragment target = this.target;
    // Guards against a second call, which would otherwise fail with a NullPointerException on the
    // cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.rlTitleIcon = null;
    target.ivItem1 = null;
    target.ivItem2 = null;
    target.rlTitleIcon2 = null;
    target.ivLittle1 = null;
    target.rlLittleTitle = null;
    target.rlLittleItem1 = null;
    target.tvContent1 = null;
    target.rlLittleItem2 = null;
    target.rlStep1Title = null;
    target.tvTitle2 = null;
    target.rlStep2Title = null;
    target.tvTitle1 = null;

    // Removing the listener drops the view's reference to the fragment through the anonymous
    // listener.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
