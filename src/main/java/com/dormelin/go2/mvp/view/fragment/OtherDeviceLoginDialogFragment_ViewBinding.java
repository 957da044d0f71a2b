/*
 * Binds OtherDeviceLoginDialogFragment's view fields from a root view, and routes clicks on the
 * cancel and positive views to the fragment's onViewClicked. Each lookup fails with an exception
 * naming the field if a view is missing or has the wrong type. The two clickable views are kept in
 * fields so unbind can detach their listeners and clear every reference, and unbind may run only
 * once.
 */
package com.dormelin.go2.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormelin.go.R;

public class OtherDeviceLoginDialogFragment_ViewBinding implements Unbinder {
  public OtherDeviceLoginDialogFragment target;

  /**
   * Kept only so unbind can remove the listener that is set in the constructor.
   */
  public View viewCancel;

  public View viewPositive;

  @UiThread
  public OtherDeviceLoginDialogFragment_ViewBinding(final OtherDeviceLoginDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.a5y, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.a0r, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.a01, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.a01, "field 'tvCancel'", TextView.class);
    viewCancel = view;
    // The debouncing listener ignores further clicks until it re-arms on the main thread, so a
    // double tap does not launch two actions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.a3i, "field 'tvPositive' and method 'onViewClicked'");
    target.tvPositive = Utils.castView(view, R.id.a3i, "field 'tvPositive'", TextView.class);
    viewPositive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llTv = Utils.findRequiredViewAsType(source, R.id.om, "field 'llTv'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and cleared before the fields are nulled, so a second call
    // hits the check and throws instead of nulling twice.
    OtherDeviceLoginDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.tvCancel = null;
    target.tvPositive = null;
    target.llTv = null;

    // Listeners are removed so the views stop holding a reference to the fragment through the
    // anonymous click handlers.
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewPositive.setOnClickListener(null);
    viewPositive = null;
  }
}
