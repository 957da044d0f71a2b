/*
 * Butter Knife binding for HighRiskyUserToastActivity that finds the required close view and sends
 * its debounced clicks to onCloseClicked; unbind, allowed once, detaches that listener.
 */
package com.dormelin.go2.mvp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormelin.go.R;

public class HighRiskyUserToastActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value makes a second unbind throw.
   */
  public HighRiskyUserToastActivity target;

  /**
   * Kept only so unbind can remove the click listener without looking the view up again.
   */
  public View closeView;

  @UiThread
  public HighRiskyUserToastActivity_ViewBinding(final HighRiskyUserToastActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks the view; the description names the handler in that error.
    view = Utils.findRequiredView(source, R.id.c2, "method 'onCloseClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HighRiskyUserToastActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
