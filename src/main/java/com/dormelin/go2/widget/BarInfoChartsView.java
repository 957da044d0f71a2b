/*
 * Shows a title, a subtitle and a bar chart with weekday labels on the x axis. setupChart
 * configures the chart once at construction, and setData then replaces its contents with a single
 * bar series, optionally recolored, and redraws it.
 */
package com.dormelin.go2.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarEntry;
import com.dormelin.go.R;

import defaultpackage.BarChartData;
import defaultpackage.BarDataSetBase;
import defaultpackage.BarEntryDataSet;
import defaultpackage.WeekdayAxisFormatter;

import java.util.ArrayList;

public class BarInfoChartsView extends LinearLayout {

	public TextView titleView;
	public TextView subtitleView;
	public BarChart barChart;

	/**
	 * Seven labels, Monday through Sunday, handed to WeekdayAxisFormatter for the x axis.
	 */
	public static final String[] WEEK_DAYS = new String[] {
			"周一", "周二", "周三", "周四", "周五", "周六", "周日"
	};

	public BarInfoChartsView(Context context) {
		super(context);
		initViews();
	}

	public BarInfoChartsView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public BarInfoChartsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initViews();
	}

	public BarInfoChartsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initViews();
	}

	public final void initViews() {
		View view = LayoutInflater.from(getContext()).inflate(R.layout.gl, this, false);
		titleView = view.findViewById(R.id.a0c);
		subtitleView = view.findViewById(R.id.a6a);
		barChart = view.findViewById(R.id.bh);

		setupChart();

		addView(view);
	}

	public final void setupChart() {
		barChart.getDescription().setEnabled(false);
		barChart.setMaxVisibleValueCount(60);
		barChart.setPinchZoom(false);
		barChart.setDoubleTapToZoomEnabled(false);
		barChart.setDrawBarShadow(false);
		barChart.setDrawGridBackground(false);

		XAxis xAxis = barChart.getXAxis();
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		xAxis.setDrawGridLines(false);
		xAxis.setValueFormatter(new WeekdayAxisFormatter(WEEK_DAYS));

		barChart.getAxisLeft().setDrawGridLines(true);
		// Forces exactly ten evenly spaced labels on the left axis; with the minimum pinned at
		// zero and the right axis hidden, bars rise from a single zero-based scale.
		barChart.getAxisLeft().setLabelCount(10, true);
		barChart.getAxisLeft().setAxisMinimum(0f);
		barChart.getAxisLeft().setGridLineWidth(0.8f);
		barChart.getAxisRight().setEnabled(false);

		// Animates bar heights along Y over 1500 ms.
		barChart.animateY(1500);
		barChart.getLegend().setEnabled(false);
	}

	public void setTitle(String title, CharSequence subtitle) {
		titleView.setText(title);
		subtitleView.setText(subtitle);
	}

	public void setData(ArrayList<BarEntry> entries, int... colors) {
		// Wraps the entries in one data set with value labels off; if colors is null or empty, the
		// set keeps its default colors.
		BarDataSetBase<BarEntry> dataSet = new BarEntryDataSet(entries, "data_set");
		dataSet.setDrawValues(false);

		ArrayList dataSets = new ArrayList<>();
		dataSets.add(dataSet);

		if( colors != null && colors.length > 0) {
			dataSet.setColors(colors);
		}

		BarChartData data = new BarChartData(dataSets);
		// Each bar takes 0.45 of an x unit and taps highlight nothing; invalidate makes the chart
		// redraw with the new data.
		data.setBarWidth(0.45f);
		data.setHighlightEnabled(false);
		barChart.setData(data);
		barChart.invalidate();
	}

}
