/*
 * Butter Knife binding for AccountWithdrawalActivity: the constructor looks up each required view
 * in the given source tree, stores nine of them in the activity's fields, and routes clicks on
 * five views to the activity's single onViewClicked handler through debouncing listeners. unbind
 * may run once after construction; it clears the activity's fields and detaches the five
 * listeners, using the View fields held here so it does not search the tree again.
 */
package com.dormelin.go2.mvp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.dormelin.go.R;

public class AccountWithdrawalActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null and uses that null to reject a
   * second call.
   */
  public AccountWithdrawalActivity target;

  /**
   * The five View fields keep the click targets so unbind can remove their listeners; viewJ4,
   * viewM6 and viewA1r have no matching field on the activity and exist only for that.
   */
  public View withdrawalBtnView;

  public View wxLoginView;

  public View viewJ4;

  public View viewM6;

  public View viewA1r;

  @UiThread
  public AccountWithdrawalActivity_ViewBinding(final AccountWithdrawalActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class, and the quoted description goes into that error message.
    target.rcWithdrawal = Utils.findRequiredViewAsType(source, R.id.rn, "field 'rcWithdrawal'", RecyclerView.class);
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.zq, "field 'mTvBalance'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.a2t, "field 'mTvMoney'", TextView.class);
    target.mIvSwitcher = Utils.findRequiredViewAsType(source, R.id.mf, "field 'mIvSwitcher'", ImageView.class);
    target.mTextSwitcher = Utils.findRequiredViewAsType(source, R.id.ys, "field 'mTextSwitcher'", TextSwitcher.class);
    // The withdrawal button is stored as a plain View, so no cast is needed, and the same instance
    // also gets a click listener.
    view = Utils.findRequiredView(source, R.id.a7y, "field 'mWithdrawalBtn' and method 'onViewClicked'");
    target.mWithdrawalBtn = view;
    withdrawalBtnView = view;
    // DebouncingOnClickListener suppresses rapid repeat taps; all five listeners call the same
    // onViewClicked with the tapped view as argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvWithdrawText = Utils.findRequiredViewAsType(source, R.id.a7_, "field 'mTvWithdrawText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.v1, "field 'mRlWxLogin' and method 'onViewClicked'");
    // castView reports an error naming mRlWxLogin if the view is not a RelativeLayout, while
    // wxLoginView keeps the uncast reference for unbinding.
    target.mRlWxLogin = Utils.castView(view, R.id.v1, "field 'mRlWxLogin'", RelativeLayout.class);
    wxLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLottieAnimationView = Utils.findRequiredViewAsType(source, R.id.p9, "field 'mLottieAnimationView'", LottieAnimationView.class);
    // This view is bound only for its click handler: the description names just the method, and
    // the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.j4, "method 'onViewClicked'");
    viewJ4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m6, "method 'onViewClicked'");
    viewM6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.a1r, "method 'onViewClicked'");
    viewA1r = view;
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
    AccountWithdrawalActivity target = this.target;
    // A second unbind fails here instead of calling setOnClickListener on the View fields already
    // set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the activity's references to the views keeps them from outliving the layout through
    // the activity.
    target.rcWithdrawal = null;
    target.mTvBalance = null;
    target.mTvMoney = null;
    target.mIvSwitcher = null;
    target.mTextSwitcher = null;
    target.mWithdrawalBtn = null;
    target.mTvWithdrawText = null;
    target.mRlWxLogin = null;
    target.mLottieAnimationView = null;

    // Listeners are removed before the references are dropped because each anonymous listener
    // holds the activity as target.
    withdrawalBtnView.setOnClickListener(null);
    withdrawalBtnView = null;
    wxLoginView.setOnClickListener(null);
    wxLoginView = null;
    viewJ4.setOnClickListener(null);
    viewJ4 = null;
    viewM6.setOnClickListener(null);
    viewM6 = null;
    viewA1r.setOnClickListener(null);
    viewA1r = null;
  }
}
