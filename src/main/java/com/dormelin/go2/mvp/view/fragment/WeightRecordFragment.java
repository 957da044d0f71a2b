/*
 * Shows the week's recorded weights as a bar chart and their average as styled text. initView
 * configures the status bar and chart axes once. lazyLoad is the refresh path: it reloads weekData
 * from DiaryDataManager, redraws the chart from it through setChartData, recomputes averageWeight,
 * and renders it through showAverageWeight. weekData and averageWeight are the state these methods
 * share, and each lazyLoad overwrites both.
 */
package com.dormelin.go2.mvp.view.fragment;

import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.TypefaceSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.evvemex.base.framework.BaseMvpFragment;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;
import com.gyf.immersionbar.ImmersionBar;
import com.dormelin.go.R;

import defaultpackage.BarChartData;
import defaultpackage.BarDataSetBase;
import defaultpackage.BarEntryDataSet;
import defaultpackage.ChartUtils;
import defaultpackage.DiaryDataManager;
import defaultpackage.DiaryItem;
import defaultpackage.Logger;
import defaultpackage.Presenter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class WeightRecordFragment extends BaseMvpFragment {

    @BindView(R.id.bh)
    public BarChart mChartView;

    @BindView(R.id.zn)
    public TextView mTvAveWeight;

    /**
     * Mean of the positive weights in weekData, reset to 0 at the start of each calculation in
     * lazyLoad. showAverageWeight renders any value of 0 or below as "0".
     */
    public float averageWeight = 0;
    /**
     * Created lazily on the first lazyLoad and then reused. It is cleared and refilled on every
     * load.
     */
    public List<DiaryItem> weekData;

    public static WeightRecordFragment newInstance() {
        Bundle args = new Bundle();
        WeightRecordFragment fragment = new WeightRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds three spans over one string: the 7-character label at offsets 0 to 7, the number
     * right after it, and " kg" in the last 3 characters. For example, 62.34 formats as "62.3"
     * (length 4), so the number spans 7 to 11 and the unit spans 11 to 14.
     */
    public final void showAverageWeight() {
        // Formats with exactly one decimal. A non-positive average skips formatting and shows the
        // literal "0".
        String weightStr = averageWeight > 0 ? String.format("%.1f", averageWeight) : "0";
        AbsoluteSizeSpan weightSizeSpan = new AbsoluteSizeSpan(22, true);
        AbsoluteSizeSpan numberSizeSpan = new AbsoluteSizeSpan(55, true);
        AbsoluteSizeSpan unitSizeSpan = new AbsoluteSizeSpan(16, true);
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append("本周平均体重：").setSpan(weightSizeSpan, 0, 7, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ssb.append(weightStr).setSpan(numberSizeSpan, 7, 7 + weightStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ssb.append(" kg").setSpan(unitSizeSpan, 7 + weightStr.length(), 10 + weightStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // The TypefaceSpan constructor that takes a Typeface exists only from API 28. On older
        // devices the number keeps the TextView's default font and only its size span applies.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            TypefaceSpan span = new TypefaceSpan(loadTypeface());
            ssb.setSpan(span, 7, 7 + weightStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        mTvAveWeight.setText(ssb);
    }

    @Override
    public void createPresenters(List<Presenter> presenters) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.ef;
    }

    @Override
    public void initView(View view) {
        ImmersionBar.with(this).statusBarView(R.id.a7r).statusBarDarkFont(true).init();
        initChart();
    }

    public final void initChart() {
        ChartUtils.setupChart(mChartView, ChartUtils.WEEK_LABELS);
    }

    @Override
    public void initListener(View view) {
    }

    @Override
    public void initData() {
    }

    /**
     * Runs in this order: reload, draw the chart, compute the average, show the average. The chart
     * does not depend on averageWeight, so only the last two steps must stay in sequence.
     */
    @Override
    public void lazyLoad() {
        super.lazyLoad();
        if (weekData == null) {
            weekData = new ArrayList<>();
        }
        // Clearing before addAll keeps repeated loads from stacking duplicate entries. A null or
        // empty query leaves the list empty.
        weekData.clear();
        List<DiaryItem> queryDiaryItems = DiaryDataManager.getInstance(getContext()).getDiaryItems();
        if (queryDiaryItems != null && !queryDiaryItems.isEmpty()) {
            weekData.addAll(queryDiaryItems);
        }
        Logger.log("STEP_QUERY", "mWeekData:" + weekData);
        setChartData();
        averageWeight = 0;
        if (weekData != null && !weekData.isEmpty()) {
            float totalWeight = 0f;
            int count = 0;
            for (int i = 0; i < weekData.size(); i++) {
                DiaryItem item = weekData.get(i);
                // Entries with a weight of 0 or below are skipped in both the sum and the count.
                // For example, weights 60, 0 and 62 give a total of 122 over a count of 2, so the
                // average is 61.
                if (item.getWeight() > 0) {
                    totalWeight += item.getWeight();
                    count++;
                }
            }
            averageWeight = totalWeight / count;
        }
        showAverageWeight();
    }

    /**
     * Maps each diary entry to a bar whose x position comes from its day of week, not its list
     * index. The bar height is the entry's weight. Bars are drawn at width 0.45 with value labels
     * off.
     */
    public final void setChartData() {

        ArrayList<BarEntry> values = new ArrayList<>();
        if (weekData != null && !weekData.isEmpty()) {
            // Takes the larger of the label count and the entry count. The loop therefore runs at
            // least once per label. Indices past the end of weekData are filled with zero-height
            // bars at x equal to the index.
            int min = Math.max(ChartUtils.WEEK_LABELS.length, weekData.size());
            //显示数据
            Logger.log("STEP_QUERY", "size:" + min);
            for (int i = 0; i < min; i++) {
                if (weekData.size() > i) {
                    DiaryItem stepItem = weekData.get(i);
                    int xAxisValue;
                    // Sunday is shown as the last bar of the week
                    if (stepItem.getDayOfWeek() == Calendar.SUNDAY) {
                        xAxisValue = ChartUtils.WEEK_LABELS.length - 1;
                    } else {
                        // Calendar numbers Sunday 1 through Saturday 7, so this shifts Monday (2)
                        // to x 0 and Saturday (7) to x 5.
                        xAxisValue = stepItem.getDayOfWeek() - 2;
                    }
                    Logger.log("STEP_QUERY", xAxisValue + "====bean:" + stepItem);
                    values.add(new BarEntry(xAxisValue, stepItem.getWeight()));
                } else {
                    values.add(new BarEntry(i, 0));
                }
            }
        } else {
            // With no data, one zero bar per label is still added, so the chart keeps its full
            // axis.
            for (int i = 0; i < ChartUtils.WEEK_LABELS.length; i++) {
                values.add(new BarEntry(i, 0));
            }
        }
        BarDataSetBase<BarEntry> barDataSet = new BarEntryDataSet(values, "Data Set");
        barDataSet.setDrawValues(false);
        ArrayList dataSets = new ArrayList<>();
        dataSets.add(barDataSet);
        BarChartData barData = new BarChartData(dataSets);
        barData.setBarWidth(0.45f);
        barData.setDrawValues(false);
        mChartView.setData(barData);
        mChartView.invalidate();
    }

    /**
     * Reads the font file from assets on each call. getActivity() must be non-null, so the
     * fragment has to be attached when this runs.
     */
    public Typeface loadTypeface() {
        return Typeface.createFromAsset(getActivity().getAssets(), "fonts/BebasNeue-1.otf");
    }
}
