/*
 * Binds a WalkAroundFragment to its layout. The constructor finds nine required views in the
 * source view, casts each to the type of its fragment field and assigns it. Clicks on one more
 * view are routed to onSureWeightClicked(). unbind() nulls those fields, detaches that listener,
 * and throws if it is called a second time.
 */
package com.dormelin.go2.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormelin.go.R;
import com.dormelin.go2.widget.BarInfoChartsView;
import com.dormelin.go2.widget.DashboardPointView;

public class WalkAroundFragment_ViewBinding implements Unbinder {
  public WalkAroundFragment target;

  /**
   * The confirm-weight view has no field in the fragment, so it is kept here so that unbind() can
   * remove its listener.
   */
  public View viewSureWeight;

  @UiThread
  public WalkAroundFragment_ViewBinding(final WalkAroundFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the quoted field, if the id is missing under source or the view
    // has a different type. The fragment's annotated fields rely on these assignments.
    target.tvCalorieCount = Utils.findRequiredViewAsType(source, R.id.zz, "field 'tvCalorieCount'", TextView.class);
    target.tvTimeCount = Utils.findRequiredViewAsType(source, R.id.a5o, "field 'tvTimeCount'", TextView.class);
    target.tvKmCount = Utils.findRequiredViewAsType(source, R.id.a2g, "field 'tvKmCount'", TextView.class);
    target.dashBoardView = Utils.findRequiredViewAsType(source, R.id.dw, "field 'dashBoardView'", DashboardPointView.class);
    target.ivGo = Utils.findRequiredViewAsType(source, R.id.k8, "field 'ivGo'", ImageView.class);
    target.mWeightCharts = Utils.findRequiredViewAsType(source, R.id.a8a, "field 'mWeightCharts'", BarInfoChartsView.class);
    target.mStepCharts = Utils.findRequiredViewAsType(source, R.id.x4, "field 'mStepCharts'", BarInfoChartsView.class);
    target.mCaloriesCharts = Utils.findRequiredViewAsType(source, R.id.c7, "field 'mCaloriesCharts'", BarInfoChartsView.class);
    target.mEtWeight = Utils.findRequiredViewAsType(source, R.id.f5, "field 'mEtWeight'", EditText.class);
    view = Utils.findRequiredView(source, R.id.c5, "method 'onSureWeightClicked'");
    viewSureWeight = view;
    // The clicked view is not passed on. onSureWeightClicked takes no argument and reads the
    // entered text from mEtWeight itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSureWeightClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WalkAroundFragment target = this.target;
    // A null target here means unbind() has already run for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCalorieCount = null;
    target.tvTimeCount = null;
    target.tvKmCount = null;
    target.dashBoardView = null;
    target.ivGo = null;
    target.mWeightCharts = null;
    target.mStepCharts = null;
    target.mCaloriesCharts = null;
    target.mEtWeight = null;

    viewSureWeight.setOnClickListener(null);
    viewSureWeight = null;
  }
}
