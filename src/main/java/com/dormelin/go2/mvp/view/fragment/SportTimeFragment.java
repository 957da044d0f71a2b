/*
 * A workout timer screen: initView starts a one-second clock on timerHandler and binds
 * TodayStepService, whose connection records the day's step count as a baseline and starts a
 * refresh loop on messageHandler. The loop reads today's steps every tickInterval and shows the
 * workout's steps, distance and calories, net of steps taken while paused. The pause button
 * toggles isRunning, stops or restarts the clock and records step counts at pause and resume; back
 * and finish close the page, and onDestroy removes pending callbacks and unbinds the service.
 */
package com.dormelin.go2.mvp.view.fragment;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvemex.base.framework.BaseMvpFragment;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.immersionbar.ImmersionBar;
import com.dormelin.go.R;
import com.dormelin.go2.stepcounter.TodayStepService;

import defaultpackage.Presenter;
import defaultpackage.StepCounterService;

import java.util.List;

public class SportTimeFragment extends BaseMvpFragment {
    @BindView(R.id.j4)
    public ImageView ivBack;
    @BindView(R.id.a5y)
    public TextView tvTitle;
    @BindView(R.id.a2g)
    public TextView tvKmCount;
    @BindView(R.id.a5o)
    public TextView tvTimeCount;
    @BindView(R.id.a59)
    public TextView tvStepCount;
    @BindView(R.id.zz)
    public TextView tvCalorieCount;
    @BindView(R.id.l_)
    public ImageView ivPause;
    @BindView(R.id.a3e)
    public TextView tvPause;
    @BindView(R.id.k4)
    public ImageView ivFinish;
    @BindView(R.id.a1s)
    public TextView tvFinish;
    public StepCounterService service;
    public int elapsedSeconds = 0; // 已经计时的时间
    public boolean isRunning = true; // 是否计时
    public Handler timerHandler;
    public Handler messageHandler;
    /**
     * Today's step count read when the service connects; workout steps are measured from it, and
     * it stays 0 if that read fails.
     */
    public int startSteps;
    /**
     * Delay between step refreshes in milliseconds; the clock reposts with its own fixed 1000.
     */
    public long tickInterval = 1000;
    /**
     * Running total of steps taken while paused, subtracted from every displayed count.
     */
    public int pausedSteps;
    /**
     * Today's step count at the latest pause; resume subtracts it from the current count to find
     * the steps made during the pause.
     */
    public int pauseStepCount;
    public int sportSteps;
    private ServiceConnection stepConnection;
    public Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            // The time is shown before elapsedSeconds is incremented, so the first tick reads
            // 00:00:00; hours wrap at 24, so 90061 seconds shows 01:01:01.
            if (isRunning) {
                // 转成 时分秒
                int hours = (elapsedSeconds / 3600) % 24;
                int minutes = (elapsedSeconds % 3600) / 60;
                String strTimerHms = String.format("%02d:%02d:%02d", hours, minutes, (elapsedSeconds % 60));
                tvTimeCount.setText(strTimerHms);
                elapsedSeconds++;
                // Each run reposts itself while running; pausing removes the pending post and
                // resuming posts it again.
                timerHandler.postDelayed(tickRunnable, 1000);
            }
        }
    };

    @Override
    public void createPresenters(List<Presenter> presenters) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.e_;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener(View view) {

    }

    public void bindStepService() {
        Intent intent = new Intent(getActivity(), TodayStepService.class);
        // Starting the service as well as binding keeps it running after this fragment unbinds.
        getActivity().startService(intent);
        getActivity().bindService(intent, stepConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                service = StepCounterService.ServiceStub.asInterface(iBinder);
                try {
                    startSteps = service.getTodaySteps(); //获取刚进入时当日的 步数
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                // The refresh loop starts only after the baseline is read, so the first displayed
                // count is already measured from startSteps.
                messageHandler.sendEmptyMessage(2); //开始刷新 UI
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {

            }
        }, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void initImmersion() {
        ImmersionBar.with(this)
                .statusBarView(R.id.x2)
                .statusBarDarkFont(true)
                .init();
    }

    @OnClick({R.id.j4, R.id.l_, R.id.k4})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.j4:
            case R.id.k4:
                closePage();
                break;
            case R.id.l_:
                // Pause path: the clock stops and today's steps are saved; if the service has not
                // connected yet, pauseStepCount keeps its previous value.
                if (isRunning) {
                    isRunning = false;
                    //暂停
                    if (service != null) {
                        try {
                            pauseStepCount = service.getTodaySteps();
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                    ivPause.setImageResource(R.drawable.r5);
                    tvPause.setText("继续");
                    ivFinish.setVisibility(View.VISIBLE);
                    tvFinish.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(tvFinish, View.VISIBLE);
                    timerHandler.removeCallbacks(tickRunnable); // 关闭计时器
                } else {
                    //继续
                    isRunning = true;
                    if (service != null) {
                        try {
                            //第一次暂停 pauseStepCount = 0 继续为30 那么 30-0 = 30（步数）     第二次暂停 pauseStepCount = 60 继续为100 那么 100 - 60 = 40 （40步）
                            int pauseCount = service.getTodaySteps() - pauseStepCount;
                            pausedSteps += pauseCount;
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                    ivPause.setImageResource(R.drawable.r4);
                    tvPause.setText("暂停");
                    ivFinish.setVisibility(View.GONE);
                    tvFinish.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(tvFinish, View.GONE);
                    // post rather than postDelayed, so the time display updates at once on resume.
                    timerHandler.post(tickRunnable); // 开启计时器
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // When paused, the clock callback was already removed in OnClick, so only the running case
        // needs it removed here.
        if (isRunning && timerHandler != null)
            timerHandler.removeCallbacks(tickRunnable);
        if (messageHandler != null)
            messageHandler.removeMessages(2);
        // stepConnection is set only when bindService is called, so this skips unbinding a
        // fragment whose service was never bound.
        if (stepConnection != null && getActivity() != null) {
            getActivity().unbindService(stepConnection);
            stepConnection = null;
        }
        super.onDestroy();
    }

    @Override
    public void initView(View view) {
        // Both handlers use the looper of the thread running initView, so the clock and refresh
        // callbacks run there and may update views.
        timerHandler = new Handler();
        messageHandler = new Handler(new StepMessageCallback());
        timerHandler.post(tickRunnable);
        bindStepService();
    }

    public class StepMessageCallback implements Handler.Callback {
        @Override
        public boolean handleMessage(Message message) {
            // Message 2 is reposted every tickInterval whether or not the clock runs; while paused
            // only the refresh is skipped, so resuming needs no restart of the loop.
            if (message.what == 2) {
                if (service != null && isRunning)
                    try {
                        onStepsUpdated(service.getTodaySteps());
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                messageHandler.sendEmptyMessageDelayed(2, tickInterval);
            }
            return false;
        }
    }

    public void onStepsUpdated(int steps) {
        // Example: startSteps 1000, paused at 1200 and resumed at 1250 so pausedSteps is 50; at
        // 1400 this gives 1400 - 1000 - 50 = 350, shown as 0.23 km (350 × 0.65 / 1000) and 7.00
        // calories (350 × 0.02).
        sportSteps = steps - startSteps - pausedSteps;
        // A zero or negative result leaves the previous figures on screen.
        if (sportSteps > 0) {
            Double kmCount = sportSteps * (0.65) / 1000;
            tvKmCount.setText(String.format("%.2f", kmCount));
            tvStepCount.setText(String.valueOf(sportSteps));
            Double calorieCount = sportSteps * (0.02);
            tvCalorieCount.setText(String.format("%.2f", calorieCount));
        }
    }
}
