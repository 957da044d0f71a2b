/*
 * Binds SingInRedBagFragment's five view fields by id and points clicks on both the open and the
 * close images at the same onViewClicked method, which branches on the view id; unbind nulls every
 * field and detaches both listeners.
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
import com.dormelin.go2.utils.ColorfulText;

public class SingInRedBagFragment_ViewBinding implements Unbinder {
  public SingInRedBagFragment target;

  /**
   * Held so unbind can remove the open image's listener after the fragment's own ivOpen field has
   * been nulled.
   */
  public View viewIvOpen;

  public View viewIvClose;

  @UiThread
  public SingInRedBagFragment_ViewBinding(final SingInRedBagFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.l7, "field 'ivOpen' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView and throws if the layout uses another
    // type for this id.
    target.ivOpen = Utils.castView(view, R.id.l7, "field 'ivOpen'", ImageView.class);
    viewIvOpen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so onViewClicked can tell open from close by its id.
        target.onViewClicked(p0);
      }
    });
    target.mFlAdContainer = Utils.findRequiredViewAsType(source, R.id.fh, "field 'mFlAdContainer'", FrameLayout.class);
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.a5u, "field 'tvTimer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.jn, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.jn, "field 'ivClose'", ImageView.class);
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPrompt = Utils.findRequiredViewAsType(source, R.id.dt, "field 'mPrompt'", ColorfulText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingInRedBagFragment target = this.target;
    // Guards against unbinding twice, which would otherwise call setOnClickListener on references
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivOpen = null;
    target.mFlAdContainer = null;
    target.tvTimer = null;
    target.ivClose = null;
    target.mPrompt = null;

    viewIvOpen.setOnClickListener(null);
    viewIvOpen = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}
