/*
 * Binds SportTimeFragment's ten view fields by id and routes clicks on the back, pause and finish
 * images to the fragment's single OnClick method, which branches on the view id; unbind nulls the
 * fields and detaches the three listeners.
 */
package com.dormelin.go2.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormelin.go.R;

public class SportTimeFragment_ViewBinding implements Unbinder {
  public SportTimeFragment target;

  /**
   * These three references exist only so unbind can clear the click listeners after the fragment's
   * matching fields are set to null.
   */
  public View viewIvBack;

  public View viewIvPause;

  public View viewIvFinish;

  @UiThread
  public SportTimeFragment_ViewBinding(final SportTimeFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequiredView or findRequiredViewAsType call throws if its id is absent from the
    // layout, so a missing view fails here during binding.
    view = Utils.findRequiredView(source, R.id.j4, "field 'ivBack' and method 'OnClick'");
    target.ivBack = Utils.castView(view, R.id.j4, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable posted to the main thread
    // runs, so taps landing together toggle pause only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.a5y, "field 'tvTitle'", TextView.class);
    target.tvKmCount = Utils.findRequiredViewAsType(source, R.id.a2g, "field 'tvKmCount'", TextView.class);
    target.tvTimeCount = Utils.findRequiredViewAsType(source, R.id.a5o, "field 'tvTimeCount'", TextView.class);
    target.tvStepCount = Utils.findRequiredViewAsType(source, R.id.a59, "field 'tvStepCount'", TextView.class);
    target.tvCalorieCount = Utils.findRequiredViewAsType(source, R.id.zz, "field 'tvCalorieCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.l_, "field 'ivPause' and method 'OnClick'");
    target.ivPause = Utils.castView(view, R.id.l_, "field 'ivPause'", ImageView.class);
    viewIvPause = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tvPause = Utils.findRequiredViewAsType(source, R.id.a3e, "field 'tvPause'", TextView.class);
    view = Utils.findRequiredView(source, R.id.k4, "field 'ivFinish' and method 'OnClick'");
    target.ivFinish = Utils.castView(view, R.id.k4, "field 'ivFinish'", ImageView.class);
    viewIvFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tvFinish = Utils.findRequiredViewAsType(source, R.id.a1s, "field 'tvFinish'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SportTimeFragment target = this.target;
    // Calling unbind twice throws here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvKmCount = null;
    target.tvTimeCount = null;
    target.tvStepCount = null;
    target.tvCalorieCount = null;
    target.ivPause = null;
    target.tvPause = null;
    target.ivFinish = null;
    target.tvFinish = null;

    // Listeners are removed through the stored views because the fragment fields pointing to the
    // same views were already nulled above.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvPause.setOnClickListener(null);
    viewIvPause = null;
    viewIvFinish.setOnClickListener(null);
    viewIvFinish = null;
  }
}
