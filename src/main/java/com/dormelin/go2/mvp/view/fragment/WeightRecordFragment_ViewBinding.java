/*
 * Binds WeightRecordFragment's chart and average-weight text fields to their views in source, and
 * nulls them again on unbind. Both lookups are required and type-checked, so a missing id or a
 * wrong class throws at bind time.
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

public class WeightRecordFragment_ViewBinding implements Unbinder {
    public WeightRecordFragment target;

    @UiThread
    public WeightRecordFragment_ViewBinding(WeightRecordFragment target, View source) {
        this.target = target;

        target.mChartView = Utils.findRequiredViewAsType(source, R.id.bh, "field 'mChartView'", BarChart.class);
        target.mTvAveWeight = Utils.findRequiredViewAsType(source, R.id.zn, "field 'mTvAveWeight'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WeightRecordFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind throw instead of silently repeating the
        // teardown.
        this.target = null;

        target.mChartView = null;
        target.mTvAveWeight = null;
    }
}
