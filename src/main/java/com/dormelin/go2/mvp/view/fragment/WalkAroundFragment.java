/*
 * Shows today's walking stats and weekly charts, and lets the user record today's weight.
 * initListener starts and binds a step-counting service. When the service connects, it reads
 * today's steps and starts a Handler loop that polls every refreshInterval ms. Each change in the
 * count updates the dashboard, distance, time and calorie views and is written to today's diary
 * row. lazyLoad fills the weekly charts through stepInfo and loads the stored weight. Confirming a
 * weight rounds it, saves it to the same row and reloads the charts. onDestroyView stops the loop
 * and unbinds the service.
 */
package com.dormelin.go2.mvp.view.fragment;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.support.v4.app.FragmentActivity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.components.BaseMvpActivity;
import com.evvemex.base.framework.BaseMvpFragment;
import com.gyf.immersionbar.ImmersionBar;
import com.zentetec.common.utils.thread.ThreadPool;
import com.dormelin.go.R;
import com.dormelin.go2.stepcounter.TodayStepService;
import com.dormelin.go2.widget.BarInfoChartsView;
import com.dormelin.go2.widget.DashboardPointView;

import defaultpackage.DurationFormatter;
import defaultpackage.ChartItem;
import defaultpackage.DiaryDataManager;
import defaultpackage.ToastUtil2;
import defaultpackage.Logger;
import defaultpackage.StepCounterService;
import defaultpackage.WeekBarChartView;
import defaultpackage.EditStateEvent;
import defaultpackage.DateUtils2;
import defaultpackage.ChartData;
import defaultpackage.Presenter;
import defaultpackage.StepCountBean;
import defaultpackage.Subscribe;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class WalkAroundFragment extends BaseMvpFragment implements ChartItem {
    @BindView(R.id.zz)
    public TextView tvCalorieCount;
    @BindView(R.id.a5o)
    public TextView tvTimeCount;
    @BindView(R.id.a2g)
    public TextView tvKmCount;
    @BindView(R.id.dw)
    public DashboardPointView dashBoardView;
    @BindView(R.id.k8)
    public ImageView ivGo;
    @BindView(R.id.a8a)
    public BarInfoChartsView mWeightCharts;
    @BindView(R.id.x4)
    public BarInfoChartsView mStepCharts;
    @BindView(R.id.c7)
    public BarInfoChartsView mCaloriesCharts;
    @BindView(R.id.f5)
    public EditText mEtWeight;

    /**
     * Today's confirmed weight; 0 means none has been stored or entered. It is used to restore the
     * input field when an edit is abandoned.
     */
    public float weight = 0;
    /**
     * Last step count that was shown, compared against each poll so that unchanged readings cause
     * no UI or database work.
     */
    public int stepCount = 0;
    /**
     * Delay in milliseconds between step polls.
     */
    public long refreshInterval = 5000;
    public Handler handler;
    public StepCounterService stepService;
    public WeekBarChartView stepInfo;
    /**
     * Set when the user confirms a weight. onChangedEditStateEvent uses it to decide whether to
     * restore the old value, and clears it on events from other views.
     */
    public boolean weightEditing;
    private ServiceConnection stepConnection;


    public static WalkAroundFragment newInstance() {
        Bundle args = new Bundle();
        WalkAroundFragment fragment = new WalkAroundFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initImmersion() {
        ImmersionBar.with(this).statusBarView(R.id.x2).statusBarDarkFont(true).init();
    }

    @Override
    public void createPresenters(List<Presenter> presenters) {
        // The chart loader is created with the activity and registered as a presenter. lazyLoad,
        // updateStepCount and onSureWeightClicked all reload week data through it.
        stepInfo = new WeekBarChartView(getActivity());
        presenters.add(stepInfo);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ee;
    }

    @Override
    public void initView(View view) {
        ivGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchFragment(new SportTimeFragment());
            }
        });
    }

    @Override
    public void initListener(View view) {
        // The handler must exist before bindStepService, because onServiceConnected sends the
        // first message on it to start the poll loop.
        handler = new Handler(new StepRefreshCallback());
        bindStepService();
    }

    @Override
    public void initData() {

    }

    public void switchFragment(BaseMvpFragment targetFragment) {
        FragmentActivity activity = getActivity();
        // Does nothing if the fragment is detached or its host is not a BaseMvpActivity.
        if (null != activity && activity instanceof BaseMvpActivity) {
            ((BaseMvpActivity) activity).replaceFragment(this, targetFragment);
        }
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        stepInfo.loadWeekData();
        loadTodayWeight();
    }

    /**
     * Counts of 0 or less leave every view unchanged. For 1200 steps the distance is
     * 1200*0.65/1000 = 0.78 km, the time is 1200/120 = 10 minutes, passed as 600 to
     * DurationFormatter, and the calories are 1200*0.02 = 24.00.
     */
    public void updateStepCount(int stepCount) {
        if (stepCount > 0) {
            dashBoardView.setValue(stepCount, true);
            tvKmCount.setText(String.format("%.2f", stepCount * 0.65 / 1000));
            double stepTime = stepCount / 120.0;
            // stepTime is only zero when stepCount is zero, and that case is already excluded
            // above.
            if (0 != stepTime) {
                tvTimeCount.setText(DurationFormatter.format((long) (stepTime * 60)));
            }
            double calorieCount = stepCount * 0.02;
            tvCalorieCount.setText(String.format("%.2f", calorieCount));

            // 页面可见时刷新统计图表
            if (getUserVisibleHint()) {
                stepInfo.loadWeekData();
            }
        }
    }

    public void bindStepService() {
        Intent intent = new Intent(this.getActivity(), TodayStepService.class);
        // The service is started as well as bound, so per Android service rules it keeps running
        // after unbindService.
        getActivity().startService(intent);
        stepConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                stepService = StepCounterService.ServiceStub.asInterface(iBinder);
                try {
                    // Shows the count right away rather than waiting for the first poll. A remote
                    // failure is only logged, and the loop still starts below.
                    stepCount = stepService.getTodaySteps();
                    updateStepCount(stepCount);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
            }
        };
        getActivity().bindService(intent, stepConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onDestroyView() {
        if (handler != null) {
            // Removing every pending message ends the self-rescheduling poll loop, so no callback
            // touches views after they are released.
            handler.removeCallbacksAndMessages(null);
        }
        // The null check stops a repeat unbind, since unbindService throws for a connection that
        // is not bound.
        if (stepConnection != null && getActivity() != null) {
            getActivity().unbindService(stepConnection);
            stepConnection = null;
        }
        stepService = null;
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangedEditStateEvent(final EditStateEvent event) {
        // 输入框失去焦点后，若体重未确认则恢复原来的值
        if (event.getView() instanceof EditText) {
            if (null != mEtWeight) {
                mEtWeight.clearFocus();
                // Focus is moved to a plain text view so the input field really loses it.
                tvTimeCount.requestFocus();
                // The restore is posted with a delay of 100 so an onSureWeightClicked in progress
                // can set weightEditing first. An unconfirmed edit goes back to the stored weight,
                // or to empty when none is stored.
                ThreadPool.runUITask(()-> {
                    if (!weightEditing) {
                        mEtWeight.setText(0 < weight ? String.valueOf(weight) : "");
                    }
                }, 100);
            }
        } else {
            weightEditing = false;
        }
    }

    @OnClick(R.id.c5)
    public void onSureWeightClicked() {
        Logger.log("STEP_QUERY", "onSureWeightClicked weight:" + weight);
        try {
            // This is set before parsing, so text that is not a number throws into the catch below
            // and leaves the flag true.
            weightEditing = true;
            float newWeight = Float.parseFloat(mEtWeight.getText().toString().trim());
            Logger.log("STEP_QUERY", "afterTextChanged weight:" + newWeight);
            // Values above 999.9 and exactly 0 are cleared with an error toast and are not saved.
            if (newWeight > 999.9 || 0 == newWeight) {
                mEtWeight.setText("");
                ToastUtil2.show("数值有误,请重新输入");
                return;
            }
            if (0 < newWeight) {
                // Rounds half up to one decimal: an input of 65.25 is stored and shown as 65.3.
                newWeight = new BigDecimal(newWeight).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
            }
            weight = newWeight;
            saveWeight(weight);
            mEtWeight.setText(String.valueOf(weight));
            stepInfo.loadWeekData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void loadTodayWeight() {
        // Resetting weight first means a missing row or a failed query leaves 0, and the field is
        // then left as it was.
        weight = 0;
        try {
            Date currentDate = DateUtils2.getToday("yyyyMMdd");
            Logger.log("STEP_QUERY", "currentDate:" + currentDate.getTime());
            StepCountBean stepCountBean = DiaryDataManager.getInstance(getActivity()).queryByDate(currentDate.getTime());
            Logger.log("STEP_QUERY", "stepCountBean:" + (null == stepCountBean ? "data is null" : stepCountBean));
            if (null != stepCountBean) {
                weight = stepCountBean.getWeight();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (0 < weight) {
            mEtWeight.setText(String.valueOf(weight));
        }
    }

    /**
     * Updates only an existing row for today; when queryByDate finds none, nothing is saved.
     * saveStepCountToDb follows the same rule.
     */
    public final void saveWeight(float weight) throws ParseException {
        Date currentDate = new Date();
        currentDate.setTime(System.currentTimeMillis());
        long dt = truncateToDay(currentDate).getTime();
        StepCountBean stepCountBean = DiaryDataManager.getInstance(getActivity()).queryByDate(dt);
        if (null != stepCountBean) {
            stepCountBean.setWeight(weight);
            DiaryDataManager.getInstance(getContext()).update(stepCountBean);
        }
    }

    public final void saveStepCountToDb(int stepCount) throws ParseException {
        Date currentDate = new Date();
        currentDate.setTime(System.currentTimeMillis());
        long dt = truncateToDay(currentDate).getTime();
        StepCountBean stepCountBean = DiaryDataManager.getInstance(getActivity()).queryByDate(dt);
        if (null != stepCountBean) {
            stepCountBean.setStepCount(stepCount);
            DiaryDataManager.getInstance(getContext()).update(stepCountBean);
        }
    }

    /**
     * Formats the date as yyyyMMdd and parses it back, which drops the time of day, so any moment
     * of a day maps to the same row key.
     */
    public final Date truncateToDay(Date date) throws ParseException {
        String day = DateUtils2.formatDate(date, "yyyyMMdd");
        return DateUtils2.parseDate(day, "yyyyMMdd");
    }

    /**
     * Fills the three weekly charts from one ChartData and makes them visible.
     */
    @Override
    public void showChartData(ChartData chartData) {
        mWeightCharts.setVisibility(View.VISIBLE);
        mStepCharts.setVisibility(View.VISIBLE);
        mCaloriesCharts.setVisibility(View.VISIBLE);

        mWeightCharts.setTitle("体重变化曲线", "体重/kg");
        mStepCharts.setTitle("总步数", buildChartLabel("本周平均步数：", String.valueOf(chartData.getAverageSteps()), "（步）"));
        mCaloriesCharts.setTitle("总大卡", buildChartLabel("本周平均大卡：", String.valueOf(chartData.getAverageCalories()), null));

        mWeightCharts.setData(chartData.getWeightData(), Color.parseColor("#C9F88349"));
        mStepCharts.setData(chartData.getStepData(), Color.parseColor("#C979DFA2"));
        mCaloriesCharts.setData(chartData.getCalorieData(), Color.parseColor("#C975DAF3"));
    }

    /**
     * Only the value part is styled. For a head of 7 characters and the value "5000", the 14dp
     * size and dark color cover indices 7 to 11. A null or empty unit is skipped.
     */
    public final CharSequence buildChartLabel(String head, String value, String unit) {
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(14, true);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#3D3834"));
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(head);
        builder.append(value);
        if (!TextUtils.isEmpty(unit)) {
            builder.append(unit);
        }
        builder.setSpan(span, head.length(), head.length() + value.length(), Spanned.SPAN_MARK_MARK);
        builder.setSpan(foregroundColorSpan, head.length(), head.length() + value.length(), Spanned.SPAN_MARK_MARK);
        return builder;
    }

    /**
     * Drives the step-poll loop on the fragment's handler. It is started by onServiceConnected and
     * stopped by onDestroyView.
     */
    public class StepRefreshCallback implements Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0) {
                if (stepService != null) {
                    try {
                        int stepCount = stepService.getTodaySteps();
                        // The UI and the database row are updated only when the count has changed
                        // since the last poll.
                        if (WalkAroundFragment.this.stepCount != stepCount) {
                            WalkAroundFragment.this.stepCount = stepCount;
                            updateStepCount(WalkAroundFragment.this.stepCount);
                            saveStepCountToDb(WalkAroundFragment.this.stepCount);
                        }
                    } catch (RemoteException | ParseException e) {
                        e.printStackTrace();
                    }
                }
                // Reschedules even when the service is not yet bound or the read failed, so the
                // loop keeps going until the view is destroyed.
                handler.sendEmptyMessageDelayed(0, refreshInterval);
            }
            // Returning false lets Handler also run its own handleMessage for the message.
            return false;
        }
    }
}
