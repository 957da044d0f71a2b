/*
 * Connects SurpriseRedBagFragment to its layout. The constructor finds four views by id and
 * assigns them to the fragment's fields. Clicks on the open and close buttons go to onViewClicked
 * through DebouncingOnClickListener, which drops rapid repeated clicks. The two clickable views
 * are also kept in this object, so unbind can detach their listeners after the fragment's fields
 * are cleared. unbind may run once; a second call throws IllegalStateException.
 */
package com.dormelin.go2.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormelin.go.R;

public class SurpriseRedBagFragment_ViewBinding implements Unbinder {
  public SurpriseRedBagFragment target;

  public View openView;

  public View closeView;

  @UiThread
  public SurpriseRedBagFragment_ViewBinding(final SurpriseRedBagFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.l7, "field 'iv_open' and method 'onViewClicked'");
    target.iv_open = Utils.castView(view, R.id.l7, "field 'iv_open'", ImageView.class);
    // Held here rather than read back from the fragment, because unbind nulls target.iv_open
    // before removing the listener.
    openView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mFlAdContainer = Utils.findRequiredViewAsType(source, R.id.fh, "field 'mFlAdContainer'", FrameLayout.class);
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.a5u, "field 'tvTimer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.jn, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.jn, "field 'ivClose'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SurpriseRedBagFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_open = null;
    target.mFlAdContainer = null;
    target.tvTimer = null;
    target.ivClose = null;

    // Removing the listeners releases the anonymous classes that still reference the fragment.
    openView.setOnClickListener(null);
    openView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
