/*
 * Builds a weekly summary: lazyLoad reads the week's diary items from DiaryDataManager into
 * weekData, draws steps and calories as two bar charts, then totals steps, calories and kilometres
 * and shows them as styled text. Both chart methods place each item on a bar chosen from its
 * weekday and pad with zero bars up to the label count. Calories and distance come from steps
 * alone, at 0.02 kcal and 0.65 m per step. The total and average fields are shared state that
 * resetStats clears before each reload.
 */
package com.dormelin.go2.mvp.view.fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.evvemex.base.framework.BaseMvpFragment;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.gyf.immersionbar.ImmersionBar;
import com.dormelin.go.R;

import defaultpackage.ChartUtils;
import defaultpackage.DiaryDataManager;
import defaultpackage.DiaryItem;
import defaultpackage.Logger;
import defaultpackage.Presenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 运动 -> 运动记录
 */
public class SportsRecordFragment extends BaseMvpFragment {
    @BindView(R.id.x3)
    public BarChart mStepChart;
    @BindView(R.id.gp)
    public BarChart mHeatChart;
    // 步数
    @BindView(R.id.a2_)
    public TextView mTvStep;
    // 大卡
    @BindView(R.id.a5a)
    public TextView mTvHeat;
    // 公里
    @BindView(R.id.a2f)
    public TextView mTvKilometer;
    // 平均步数
    @BindView(R.id.zm)
    public TextView mTvAveStep;
    // 平均大卡
    @BindView(R.id.zl)
    public TextView mTvAveHeat;

    /**
     * Reused list filled by lazyLoad and read by both charts and the totals; when it is null or
     * empty, the charts draw all-zero bars.
     */
    public List<DiaryItem> weekData;

    public static SportsRecordFragment newInstance() {
        Bundle bundle = new Bundle();
        SportsRecordFragment fragment = new SportsRecordFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.e9;
    }

    /**
     * 步数
     */
    public final void updateStepChart() {
        ArrayList<BarEntry> entries = new ArrayList<>();

        // With no data, one zero bar is placed at each label position.
        if (weekData == null || weekData.isEmpty()) {
            for (int i = 0; i < ChartUtils.labels.length; i++) {
                BarEntry barEntry = new BarEntry(i, 0);
                entries.add(barEntry);
            }
        } else {
            // size is the larger of the label count and the item count, so the loop covers every
            // label slot and every item.
            int size = 0;
            if (ChartUtils.labels.length > weekData.size()) {
                size = ChartUtils.labels.length;
            } else {
                size = weekData.size();
            }
            Logger.debug("STEP_QUERY", "size:" + size);

            for (int i = 0; i < size; i++) {
                if (weekData.size() > i) {
                    DiaryItem bean = weekData.get(i);
                    int index = 0;
                    // Weekday 1 goes to the last slot and every other weekday shifts down by two.
                    // Example with seven labels: weekday 2 maps to bar 0, weekday 7 to bar 5 and
                    // weekday 1 to bar 6.
                    if (bean.getWeekday() == 1) {
                        index = ChartUtils.labels.length - 1;
                    } else {
                        index = bean.getWeekday() - 2;
                    }
                    Logger.debug("STEP_QUERY", index + "====bean:" + bean);
                    BarEntry barEntry = new BarEntry(index, bean.getSteps());
                    entries.add(barEntry);
                } else {
                    BarEntry barEntry = new BarEntry(i, 0);
                    entries.add(barEntry);
                }
            }

        }


        IBarDataSet barDataSet = new BarDataSet(entries, "Data Set");
        barDataSet.setDrawValues(false);

        ArrayList dataSets = new ArrayList<>();
        dataSets.add(barDataSet);

        BarData data = new BarData(dataSets);
        // Bar width is measured in x-axis units, so each bar fills 45% of its one-unit slot.
        data.setBarWidth(0.45f);
        data.setDrawValues(false);
        mStepChart.setData(data);
        mStepChart.invalidate();
    }

    /**
     * 大卡
     */
    public final void updateHeatChart() {
        ArrayList<BarEntry> entries = new ArrayList<>();

        if (weekData == null || weekData.isEmpty()) {
            for (int i = 0; i < ChartUtils.labels.length; i++) {
                BarEntry barEntry = new BarEntry(i, 0);
                entries.add(barEntry);
            }
        } else {
            int size = 0;
            if (ChartUtils.labels.length > weekData.size()) {
                size = ChartUtils.labels.length;
            } else {
                size = weekData.size();
            }

            Logger.debug("STEP_QUERY", "size:" + size);

            for (int i = 0; i < size; i++) {
                if (weekData.size() > i) {
                    DiaryItem bean = weekData.get(i);
                    int index = 0;
                    if (bean.getWeekday() == 1) {
                        index = ChartUtils.labels.length - 1;
                    } else {
                        index = bean.getWeekday() - 2;
                    }
                    Logger.debug("STEP_QUERY", index + "====bean:" + bean);
                    // Calories use the same factor of 0.02 per step as the totals in lazyLoad;
                    // 5000 steps draw a bar of 100.
                    BarEntry barEntry = new BarEntry(index, (float) (bean.getSteps() * 0.02));
                    entries.add(barEntry);
                } else {
                    BarEntry barEntry = new BarEntry(i, 0);
                    entries.add(barEntry);
                }
            }

        }


        IBarDataSet barDataSet = new BarDataSet(entries, "Data Set");
        barDataSet.setDrawValues(false);

        ArrayList dataSets = new ArrayList<>();
        dataSets.add(barDataSet);

        BarData data = new BarData(dataSets);
        data.setBarWidth(0.45f);
        data.setDrawValues(false);
        mHeatChart.setData(data);
        mHeatChart.invalidate();
    }


    @Override
    public void initData() {

    }


    public int averageSteps = 0;
    public double averageHeat = 0;
    public double totalKilometers = 0;
    public double totalHeat = 0;
    public int totalSteps = 0;


    @Override
    public void initView(View view) {
        ImmersionBar.with(this).statusBarView(R.id.a7r).statusBarDarkFont(true).init();
        // 步数
        ChartUtils.initChart(mStepChart, ChartUtils.labels);
        // 大卡
        ChartUtils.initChart(mHeatChart, ChartUtils.labels);
    }

    @Override
    public void initListener(View view) {

    }

    @Override
    public void createPresenters(List<Presenter> presenters) {

    }


    @Override
    public void lazyLoad() {
        super.lazyLoad();
        // weekData is cleared and refilled on every lazyLoad, so repeated loads do not append to
        // earlier items.
        if (weekData == null) {
            weekData = new ArrayList<>();
        }
        weekData.clear();
        List<DiaryItem> data = DiaryDataManager.getInstance(getContext()).getWeekItems();
        if (data != null && !data.isEmpty()) {
            weekData.addAll(data);
        }
        Logger.debug("STEP_QUERY", "mWeekData:" + weekData);
        //设置数据并更新
        updateStepChart();
        updateHeatChart();

        // The totals below accumulate with +=, so they must be zeroed first, or each reload would
        // add onto the previous sums.
        resetStats();

        if (weekData != null && !weekData.isEmpty()) {
            for (int i = 0; i < weekData.size(); i++) {
                DiaryItem bean = weekData.get(i);
                totalSteps += bean.getSteps();
                totalHeat += 0.02 * bean.getSteps();
                // Distance builds up in metres at 0.65 per step and becomes kilometres after the
                // loop. Example: 10000 steps gives 200 kcal and 6500 m, shown as 6.5 km.
                totalKilometers += 0.65 * bean.getSteps();
            }
            // Integer division truncates the step average: 10001 steps over 2 items gives 5000.
            // The divisor is the number of items, not the number of labels.
            averageSteps = totalSteps / weekData.size();
            averageHeat = totalHeat / weekData.size();

            totalKilometers = totalKilometers / 1000;
        }

        // 步数
        setStyledText(mTvStep, String.valueOf(totalSteps), "步");
        // 大卡
        setStyledText(mTvHeat, ChartUtils.formatNumber(totalHeat, "#.0"), "大卡");
        // 公里
        setStyledText(mTvKilometer, ChartUtils.formatNumber(totalKilometers, "#.0"), "公里");
        // 平均步数
        setMultiStyleText(mTvAveStep, "本周平均步数：", String.valueOf(averageSteps), "（步）");
        // 平均大卡
        setMultiStyleText(mTvAveHeat, "本周平均大卡：", ChartUtils.formatNumber(averageHeat, "#.0"), "（千卡）");
    }

    public Typeface createTypeface() {
        // Loads the font from assets on every call, so the fragment must be attached for
        // getActivity to be non-null.
        return Typeface.createFromAsset(getActivity().getAssets(), "fonts/BebasNeue-1.otf");
    }

    /**
     * Builds first + middle + last: middle is enlarged to 14dp and set in the asset font, last is
     * tinted with a fixed colour, and first keeps the TextView's own style.
     */
    public final void setMultiStyleText(TextView tv, String first, String middle, String last) {
        AbsoluteSizeSpan sizeSpan_10 = new AbsoluteSizeSpan(14, true);
        SpannableStringBuilder span = new SpannableStringBuilder();
        span.append(first).append(middle).append(last);
        span.setSpan(sizeSpan_10, first.length(), first.length() + middle.length(), SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
        // 颜色
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#73163025"));
        span.setSpan(colorSpan, first.length() + middle.length(), span.length(), SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
        // 字体
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            TypefaceSpan typefaceSpan = new TypefaceSpan(createTypeface());
            span.setSpan(typefaceSpan, first.length(), first.length() + middle.length(), SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        tv.setText(span);
    }

    public final void setStyledText(TextView tv, String text, String text2) {
        // Shows text at 27dp (true makes the size density-independent) followed by text2 at the
        // view's normal size; only text gets the asset font, and only on API 28 and up.
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(27, true);
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
        spanBuilder.append(text).append(text2).setSpan(span, 0, text.length(), SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Typeface typeface = createTypeface();
            spanBuilder.setSpan(new TypefaceSpan(typeface), 0, text.length(), SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        tv.setText(spanBuilder);
    }

    /**
     * Zeroes every total and average so lazyLoad can sum them again from scratch.
     */
    public final void resetStats() {
        totalSteps = 0;
        averageSteps = 0;
        averageHeat = 0;
        totalKilometers = 0;
        totalHeat = 0;
        totalSteps = 0;
    }
}
