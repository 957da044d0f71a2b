/*
 * Connects PermissionGuideActivity's annotated fields to views found under the given source view,
 * and sends clicks on the R.id.o5 view to onViewClicked. The constructor needs the layout to be in
 * place already. unbind clears every field and the click listener, and may be called only once.
 */
package com.dormelin.go2.mvp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormelin.go.R;

public class PermissionGuideActivity_ViewBinding implements Unbinder {
  public PermissionGuideActivity target;

  public View sourceView;

  @UiThread
  public PermissionGuideActivity_ViewBinding(final PermissionGuideActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method if the id is absent,
    // instead of leaving the field null.
    view = Utils.findRequiredView(source, R.id.o5, "field 'llDissmiss' and method 'onViewClicked'");
    target.llDissmiss = Utils.castView(view, R.id.o5, "field 'llDissmiss'", LinearLayout.class);
    // The clicked view is kept so that unbind can detach its listener later.
    sourceView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTop = Utils.findRequiredViewAsType(source, R.id.a66, "field 'tvTop'", TextView.class);
    target.tvLock = Utils.findRequiredViewAsType(source, R.id.a2n, "field 'tvLock'", TextView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.zo, "field 'tvBack'", TextView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.sc, "field 'rlContent'", RelativeLayout.class);
    target.tvFloatWindow = Utils.findRequiredViewAsType(source, R.id.a1t, "field 'tvFloatWindow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PermissionGuideActivity target = this.target;
    // Calling unbind a second time throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llDissmiss = null;
    target.tvTop = null;
    target.tvLock = null;
    target.tvBack = null;
    target.rlContent = null;
    target.tvFloatWindow = null;

    // Removing the listener drops its reference to target, so the activity is no longer reachable
    // through the view.
    sourceView.setOnClickListener(null);
    sourceView = null;
  }
}
