/*
 * Wires the sign-in reminder fragment to its layout: the constructor finds the status bar view and
 * two clickable views by id and routes their clicks to onIvCloseClicked and onTvOpenClicked, and
 * unbind later clears the field and detaches both listeners.
 */
package com.dormelin.go2.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormelin.go.R;

public class SignRemideFragment_ViewBinding implements Unbinder {
  public SignRemideFragment target;

  /**
   * Kept only so unbind can detach the close listener, because the fragment has no field of its
   * own for this view.
   */
  public View viewIvClose;

  public View viewTvOpen;

  @UiThread
  public SignRemideFragment_ViewBinding(final SignRemideFragment target, View source) {
    this.target = target;

    View view;
    target.statusBarView = Utils.findRequiredView(source, R.id.x2, "field 'statusBarView'");
    // findRequiredView throws if the id is absent, so a layout without this view fails during
    // binding rather than on the first click.
    view = Utils.findRequiredView(source, R.id.jn, "method 'onIvCloseClicked'");
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvCloseClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.a87, "method 'onTvOpenClicked'");
    viewTvOpen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvOpenClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignRemideFragment target = this.target;
    // A second unbind call throws here instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarView = null;

    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewTvOpen.setOnClickListener(null);
    viewTvOpen = null;
  }
}
