/*
 * Looks up the two BarCharts and five TextViews of SportsRecordFragment by id and stores them in
 * its fields, then sets them all to null on unbind. findRequiredViewAsType throws when an id is
 * absent from the layout or its view is not of the requested class, so the layout must contain all
 * seven.
 */
package com.dormelin.go2.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.dormelin.go.R;

public class SportsRecordFragment_ViewBinding implements Unbinder {
  public SportsRecordFragment target;

  @UiThread
  public SportsRecordFragment_ViewBinding(SportsRecordFragment target, View source) {
    this.target = target;

    // The description string names the field in the error message if this lookup fails.
    target.mStepChart = Utils.findRequiredViewAsType(source, R.id.x3, "field 'mStepChart'", BarChart.class);
    target.mHeatChart = Utils.findRequiredViewAsType(source, R.id.gp, "field 'mHeatChart'", BarChart.class);
    target.mTvStep = Utils.findRequiredViewAsType(source, R.id.a2_, "field 'mTvStep'", TextView.class);
    target.mTvHeat = Utils.findRequiredViewAsType(source, R.id.a5a, "field 'mTvHeat'", TextView.class);
    target.mTvKilometer = Utils.findRequiredViewAsType(source, R.id.a2f, "field 'mTvKilometer'", TextView.class);
    target.mTvAveStep = Utils.findRequiredViewAsType(source, R.id.zm, "field 'mTvAveStep'", TextView.class);
    target.mTvAveHeat = Utils.findRequiredViewAsType(source, R.id.zl, "field 'mTvAveHeat'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SportsRecordFragment target = this.target;
    // The target is cleared before the fields, so a second unbind throws instead of running again;
    // after unbind the fragment's view fields are null and must not be used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStepChart = null;
    target.mHeatChart = null;
    target.mTvStep = null;
    target.mTvHeat = null;
    target.mTvKilometer = null;
    target.mTvAveStep = null;
    target.mTvAveHeat = null;
  }
}
