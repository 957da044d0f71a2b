/*
 * Shows today's walking stats and a paged diary of daily records. Binding to TodayStepService
 * yields a StepCounterService proxy. Once connected, a Handler loop on message 0 reads the step
 * count every pollInterval ms. When the count changes, it refreshes the distance, time and calorie
 * views and saves today's record through DiaryDataManager. The RecyclerView loads further pages
 * from DailyStatsPresenter when scrolled to the bottom, guarded by loadingMore until appendHistory
 * adds the rows. Mood and weight changes arrive as MoodEvent and WeightEvent and are written to
 * the record for their date; onDestroy stops the loop, cancels presenter work and unbinds.
 */
package com.dormelin.go2.mvp.view.fragment;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.components.BaseMvpActivity;
import com.evvemex.base.framework.BaseMvpFragment;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.immersionbar.ImmersionBar;
import com.dormelin.go.R;
import com.dormelin.go2.mvp.view.dialog.AddWeightDialog;
import com.dormelin.go2.mvp.view.dialog.ChangeFeelingDialog;
import com.dormelin.go2.stepcounter.TodayStepService;

import defaultpackage.DateUtils2;
import defaultpackage.DailyStatsPresenter;
import defaultpackage.DiaryDataManager;
import defaultpackage.Logger;
import defaultpackage.MoodEvent;
import defaultpackage.Presenter;
import defaultpackage.RecordAdapter;
import defaultpackage.StatsView;
import defaultpackage.StepCountBean;
import defaultpackage.StepCounterService;
import defaultpackage.WeightEvent;
import defaultpackage.Subscribe;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class StepCountFragment extends BaseMvpFragment implements StatsView {

    /**
     * Last step count read from the service; the poll compares against it, so an unchanged count
     * causes no UI refresh and no database write.
     */
    public int stepCount = 0;
    public StepCounterService service;
    public Handler handler;
    private ServiceConnection stepConnection;

    /**
     * Each poll reschedules itself with this value, so a changed interval takes effect at the next
     * reschedule.
     */
    public long pollInterval = 5000; // 设定轮询的间隔时间，单位为毫秒，此处为5秒
    public RecordAdapter adapter;
    /**
     * Diary page last requested; it starts at 1 and the scroll listener raises it before each
     * extra request.
     */
    public int page = 1;

    @BindView(R.id.i9)
    public ImageView mImgStartExercising;

    @BindView(R.id.vb)
    public RecyclerView mRvHealthDiary;

    @BindView(R.id.a6w)
    public TextView tvViewKm;

    @BindView(R.id.a6v)
    public TextView tvViewHours;

    @BindView(R.id.a6x)
    public TextView tvViewMin;

    @BindView(R.id.a6u)
    public TextView tvViewCalorie;


    public DailyStatsPresenter presenter;

    /**
     * True while a page request is in flight; the scroll listener sets it and appendHistory clears
     * it.
     */
    public boolean loadingMore = false;

    public StepCountFragment() {
    }

    public static StepCountFragment newInstance() {

        Bundle args = new Bundle();

        StepCountFragment fragment = new StepCountFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initImmersion() {
        ImmersionBar.with(this).statusBarView(R.id.x2).statusBarDarkFont(true).init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.ea;
    }

    @Override
    public void initView(View view) {

        // Drops a pending poll of an earlier handler, so repeated initView calls do not leave two
        // polling loops running.
        if (handler != null) {
            handler.removeMessages(0);
        }
        handler = new Handler(new StepPollCallback());// 创建一个Handler对象，用来发送轮询消息
        // Polling does not start here; the first message is sent only from onServiceConnected.
        bindStepService();
        initRecyclerView();


        // presenter must already have been set by createPresenters, or this call throws
        // NullPointerException.
        presenter.startInitialize();
    }

    public final void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRvHealthDiary.setLayoutManager(layoutManager);

        adapter = new RecordAdapter(getContext());
        mRvHealthDiary.setAdapter(adapter);

        adapter.setOnItemClickListener(new RecordAdapter.OnItemClickListener() {
            @Override
            public void onMoodClick(int position, Long date) {
                Logger.d("StepCountFragment", "(imgMoodOnClick)position" + position);
                Logger.d("StepCountFragment", "(imgMoodOnClick)date ---心情日期---> " + date);
                ChangeFeelingDialog.show(getActivity(), position, date);
            }

            @Override
            public void onWeightClick(int position, Long date) {
                Logger.d("StepCountFragment", "(WeightClick)记录体重" + position);
                Logger.d("StepCountFragment", "(WeightClick)date ---体重日期---> " + date);
                AddWeightDialog.show(getActivity(), position, date);

            }
        });
        mRvHealthDiary.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // This fires when scrolling stops at the end of the list. The page
                // is raised before the request, so the first extra load asks for page 2.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !loadingMore
                        && !recyclerView.canScrollVertically(1)) {
                    page++;
                    presenter.requestRecords( page);
                    // Set only after the request is issued; if appendHistory never runs, no
                    // further page is requested.
                    loadingMore = true;

                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);


            }
        });
    }

    /**
     * Derives display values from a step count using fixed factors: 0.65 per step for metres, 120
     * steps per minute, and 0.02 per step for calories. For 9000 steps this gives 9000*0.65/1000 =
     * 5.85 km, 9000/120 = 75 min shown as 1 h 15 min, and 9000*0.02 = 180.00. A count of 0 or
     * below leaves the views untouched.
     */
    public void showStepStats(int step) {
        if (step > 0) {
            double distance = 0.65 * step / 1000.0; // Calculate distance in kilometers

            tvViewKm.setText(String.format("%.2f", distance));
            // Integer division truncates, so 119 steps give 0 minutes and 239 steps give 1.
            int time = step / 120; // Assuming an average walking speed of 120 steps per minute
            int hours = time / 60;
            int minute = time - (hours * 60);
            tvViewHours.setText(String.valueOf(hours));
            tvViewMin.setText(String.valueOf(minute));

            double calorie = step * 0.02; // Assuming an average of 0.02 calories burned per step
            tvViewCalorie.setText(String.format("%.2f", calorie));
        }

    }

    public static int getStepCount(StepCountFragment fragment) {
        return fragment.stepCount;
    }

    /**
     * Poll step for the handler, which acts only on message 0. The step read and the update run
     * only while a service proxy is set, but the next poll is scheduled in every case. The loop
     * therefore continues until message 0 is removed in onDestroy or initView.
     */
    public class StepPollCallback implements Handler.Callback {

        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0) {
                if (getService(StepCountFragment.this) != null) {
                    try {
                        int step = getService(StepCountFragment.this).getCurrentSteps();
                        // Comparing against the cached count means identical readings cause
                        // neither a redraw nor a database write.
                        if (getStepCount(StepCountFragment.this) != step) {
                            setStepCount(StepCountFragment.this, step);

                            showStepStats(getStepCount(StepCountFragment.this));
                            recordStepsFor(StepCountFragment.this, step);

                        }
                    } catch (RemoteException | ParseException e) {
                        // RemoteException comes from the binder call and ParseException from the
                        // day truncation in recordSteps; either one is printed and the loop goes
                        // on.
                        e.printStackTrace();
                    }
                }

                getHandler(StepCountFragment.this).sendEmptyMessageDelayed(0, getPollInterval(StepCountFragment.this));

            }


            // Returning false lets the Handler also run its own handleMessage, which does nothing
            // for a plain Handler.
            return false;
        }

    }

    @Override
    public void initListener(View view) {
        VdsAgent.lambdaOnClick(view);

        if (view == mImgStartExercising) {
            showFragment(new SportTimeFragment());
        }

    }


    @Override
    public void initData() {
        // Routes clicks on the start button through initListener, which opens SportTimeFragment
        // only for that view.
        mImgStartExercising.setOnClickListener(this::initListener);

    }

    @Override
    public void lazyLoad() {
        presenter.startInitialize();
    }

    @Override
    public void onDestroy() {
        // Polling stops before the service is unbound, so no queued poll runs after the connection
        // is released.
        if (handler != null) {
            handler.removeMessages(0); // 清除剩余的轮询消息
        }
        presenter.cancelPending();
        if (stepConnection != null) {
            // Nulling the connection keeps a later onDestroy or bindStepService from unbinding it
            // a second time.
            getActivity().unbindService(stepConnection);
            stepConnection = null;
        }
        super.onDestroy();
    }

    public void showFragment(BaseMvpFragment fragment) {
        // 获取当前Activity
        FragmentActivity activity = getActivity();

        // 检查当前Activity是否是BaseMvpActivity
        if (activity instanceof BaseMvpActivity) {
            // When the host is not a BaseMvpActivity, the call does nothing.
            BaseMvpActivity baseMvpActivity = (BaseMvpActivity) activity;
            baseMvpActivity.addFragment(this, fragment);
        }

    }

    @Override
    public void createPresenters(List<Presenter> presenters) {

        // Built with the host activity and added to the caller's list; initView and lazyLoad both
        // call into this field.
        presenter = new DailyStatsPresenter(getActivity());

        presenters.add(presenter);
    }

    @Override
    public void onDataLoaded() {
        Logger.d("NeedLoadMore", "数据加载完毕");
    }


    @Override
    public void refreshHistory() {

        // A page above 1 is reset to 1, and that page is read straight from DiaryDataManager,
        // replacing every row in the adapter.
        if (page >1) {
            page = 1;
        }
        List<StepCountBean> list = DiaryDataManager.getInstance(getContext()).loadRecords(page);
        adapter.setData(list);

    }

    @Override
    public void appendHistory(List<StepCountBean> list) {

        // The appended rows belong to the page the scroll listener requested; clearing loadingMore
        // re-enables the next request.
        adapter.addData(list);
        loadingMore = false;
        Logger.d("NeedLoadMore", "更新追加的数据");

    }

    public void bindStepService() { // 绑定服务和相关方法
        Intent intent = new Intent(getActivity(), TodayStepService.class);
        // Starting the service as well as binding to it keeps it running after this fragment
        // unbinds.
        getActivity().startService(intent);
        // Releases an earlier binding, so repeated calls hold only one connection.
        if (stepConnection != null) {
            getActivity().unbindService(stepConnection);
        }
        stepConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // asInterface turns the binder into the StepCounterService proxy that the poll
                // reads.
                setService(StepCountFragment.this, StepCounterService.ServiceStub.asInterface(service));// 将绑定的服务赋值给service对象
                try {
                    // The initial count is cached and shown but not saved; the first poll then
                    // saves only if the count has moved since.
                    setStepCount(StepCountFragment.this, getService(StepCountFragment.this).getCurrentSteps());// 获取当前的步数
                    showStepStats(getStepCount(StepCountFragment.this));
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                // Sends message 0 without delay, which starts the poll loop run by
                // StepPollCallback.
                getHandler(StepCountFragment.this).sendEmptyMessage(0);// 开始发送轮询消息
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        // BIND_AUTO_CREATE creates the service if it is not already running.
        getActivity().bindService(intent, stepConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * 记录步数。
     *
     * @param step 要记录的步数。
     * @throws ParseException 如果日期解析错误。
     */
    public final void recordSteps(int step) throws ParseException {
        Date date = new Date();
        date.setTime(System.currentTimeMillis());

        // Truncate the date to the beginning of the day
        Date truncatedDate = truncateToDay(date);
        // Start of the current day, used as the key of today's record, so every reading taken
        // during one day updates the same record.
        long uniquelyIdentifiesDate = truncatedDate.getTime();
        Logger.d("StepCountFragment", "uniquelyIdentifiesDate" + uniquelyIdentifiesDate);
        // The record returned for today's key has its step field overwritten and is then saved
        // back under the same date.
        StepCountBean stepCount = DiaryDataManager.getInstance(getActivity()).getRecordByDate(uniquelyIdentifiesDate);
        stepCount.setSteps(step);
        Logger.d("StepCountFragment", "step" + step);

        DiaryDataManager.getInstance(getContext()).saveRecord(stepCount);

        adapter.updateItem(stepCount, 1);
    }


    /**
     * Truncates a date to the beginning of the day.
     *
     * @param date The date to be truncated.
     * @return The truncated date.
     */
    public final Date truncateToDay(Date date) throws ParseException {
        // Formats the date as a yyyyMMdd string and parses it back, which drops the time of day; a
        // date at 15:42 comes back at 00:00 of the same day.
        String format = DateUtils2.formatDate(date, "yyyyMMdd");
        return DateUtils2.parseDate(format, "yyyyMMdd");
    }

    public static long getPollInterval(StepCountFragment fragment) {
        return fragment.pollInterval;
    }

    public static DailyStatsPresenter getPresenter(StepCountFragment fragment) {
        return fragment.presenter;
    }

    /**
     * Post-increment: with page 3 this returns 3 and leaves page at 4.
     */
    public static int incrementPage(StepCountFragment fragment) {
        return fragment.page++;
    }

    public static boolean setLoadingMore(StepCountFragment fragment, boolean loadingMore) {
        fragment.loadingMore = loadingMore;
        return fragment.loadingMore;
    }

    public static StepCounterService getService(StepCountFragment fragment) {
        return fragment.service;
    }

    public static int getPage(StepCountFragment fragment) {
        return fragment.page;
    }

    public static int setStepCount(StepCountFragment fragment, int stepCount) {
        fragment.stepCount = stepCount;
        return fragment.stepCount;
    }

    public static Handler getHandler(StepCountFragment fragment) {
        return fragment.handler;
    }

    public static boolean isLoadingMore(StepCountFragment fragment) {
        return fragment.loadingMore;
    }

    public static void recordStepsFor(StepCountFragment fragment, int param) throws ParseException {
        fragment.recordSteps(param);
    }

    public static StepCounterService setService(StepCountFragment fragment, StepCounterService service) {
        fragment.service = service;
        return fragment.service;
    }

    /**
     * 接收心情变化事件
     *
     * @param moodEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoodEvent(MoodEvent moodEvent) {
        if (moodEvent == null) {
            return;
        }

        // 处理心情变化事件
        Long date = moodEvent.getDate();
        int position = moodEvent.getPosition();
        int imgResource = moodEvent.getImageResource();
        Logger.d("StepCountFragment", "onMoodEvent -- > position" + position + "\n"
                + "date -- " + date + "\n"
                + "imgResource -- " + imgResource);
        // 更新心情
        if (imgResource!= -1 && date != 0 && position > 0) {
            // Reached only when imgResource is not -1, date is nonzero and position is above 0.
            // The date comparison unboxes date, so a null date throws NullPointerException before
            // this point.
            StepCountBean stepCount = DiaryDataManager.getInstance(getActivity()).getRecordByDate(date);

            stepCount.setMoodImage(imgResource);
            DiaryDataManager.getInstance(getContext()).saveRecord(stepCount);
            // Passing the record as payload lets the adapter rebind just that row with the new
            // data.
            adapter.notifyItemChanged(position, stepCount);
        }
    }


    /**
     * 接收体重变化事件
     *
     * @param weightEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeightEvent(WeightEvent weightEvent) {
        if (weightEvent == null) {
            return;
        }


        float weight = weightEvent.getWeight();
        Long date = weightEvent.getDate();
        int position = weightEvent.getPosition();
        Logger.d("StepCountFragment", "onWeightEvent -- > position" + position + "\n"
                + "date -- " + date + "\n"
                + "weight -- " + weight);

        // 更新体重
        if (weight != 0 && date != 0 && position > 0) {
            // Reached only with a nonzero weight, a nonzero date and a position above 0, so this
            // path never stores a weight of 0.
            StepCountBean stepCount = DiaryDataManager.getInstance(getActivity()).getRecordByDate(date);

            stepCount.setWeight(weight);
            DiaryDataManager.getInstance(getContext()).saveRecord(stepCount);
            adapter.notifyItemChanged(position, stepCount);
        }

    }
}
