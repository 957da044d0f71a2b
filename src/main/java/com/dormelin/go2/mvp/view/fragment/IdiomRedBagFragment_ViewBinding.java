/*
 * ButterKnife binding for the red-bag popup. It assigns the award panel, the wrong-answer panel
 * and the ad container, and sends clicks on the red-bag image and the close view to onViewClicked.
 * Those two views are kept only so unbind can detach their listeners.
 */
package com.dormelin.go2.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormelin.go.R;

public class IdiomRedBagFragment_ViewBinding implements Unbinder {
  public IdiomRedBagFragment target;

  public View redBagView;

  public View closeView;

  @UiThread
  public IdiomRedBagFragment_ViewBinding(final IdiomRedBagFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has a different type.
    target.mClAwad = Utils.findRequiredViewAsType(source, R.id.cq, "field 'mClAwad'", ConstraintLayout.class);
    target.mClWrong = Utils.findRequiredViewAsType(source, R.id.cp, "field 'mClWrong'", ConstraintLayout.class);
    target.mFlContainer = Utils.findRequiredViewAsType(source, R.id.fh, "field 'mFlContainer'", FrameLayout.class);
    // This view has no matching field, so it is stored only here for unbind.
    view = Utils.findRequiredView(source, R.id.l8, "method 'onViewClicked'");
    redBagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.a0v, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IdiomRedBagFragment target = this.target;
    // A second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClAwad = null;
    target.mClWrong = null;
    target.mFlContainer = null;

    // Removing the listeners drops the views' captured references to the fragment.
    redBagView.setOnClickListener(null);
    redBagView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
