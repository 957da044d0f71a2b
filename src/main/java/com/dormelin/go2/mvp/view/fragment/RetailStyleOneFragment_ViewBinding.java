/*
 * Routes clicks on the disagree and confirm views of RetailStyleOneFragment, through debouncing
 * listeners, to the same onViewClicked, which tells them apart by id. Both views are required, and
 * no fields are assigned on the fragment. unbind detaches both listeners once and throws
 * IllegalStateException on a second call.
 */
package com.dormelin.go2.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormelin.go.R;

public class RetailStyleOneFragment_ViewBinding implements Unbinder {
  public RetailStyleOneFragment target;

  /**
   * Both views are kept so that unbind can remove their listeners.
   */
  public View disagreeView;

  public View confirmView;

  @UiThread
  public RetailStyleOneFragment_ViewBinding(final RetailStyleOneFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.je, "method 'onViewClicked'");
    disagreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me, "method 'onViewClicked'");
    confirmView = view;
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
    RetailStyleOneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    disagreeView.setOnClickListener(null);
    disagreeView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
