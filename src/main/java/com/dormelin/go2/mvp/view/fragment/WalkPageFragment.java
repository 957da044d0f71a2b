/*
 * Runs the walking tab: it shows the day's adjusted step count on a dashboard arc, drives a claim
 * button from step tiers, and offers several reward red packets limited by per-minute cooldowns
 * and daily caps. Steps come from a bound counting service; they are read once on connect and then
 * polled every refreshIntervalMs through sensorHandler, and each raw count is passed through the
 * presenter with the persisted base, offset, new-day and sensor flags. A claim comes back as a
 * RedBagEvent, which writes the claim time and count to AppStorage; syncRedBagState reloads or
 * resets those counts per day, and loadConfig and onStrategyLoaded replace cooldowns and caps from
 * strategy config. Bus handlers refresh the coin display, step button and task list, and the
 * bottom ad reloads on a delay while the tab is visible. createPresenters must run before initView
 * and onFirstVisible, because both use stepPresenter.
 */
package com.dormelin.go2.mvp.view.fragment;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.components.NetworkChangeReceiver;
import com.evvemex.base.framework.BaseMvpFragment;
import com.gyf.immersionbar.ImmersionBar;
import com.zentetec.common.utils.thread.ThreadPool;
import com.dormelin.go.R;
import com.dormelin.go2.bean.PlayGuideStrategyBeanManager;
import com.dormelin.go2.bean.WalkStepTipsBean;
import com.dormelin.go2.bean.event.EventChangeStepTarget;
import com.dormelin.go2.bean.event.LoginEvent;
import com.dormelin.go2.bean.event.LogoutEvent;
import com.dormelin.go2.bean.response.GoldPayAccountResponse;
import com.dormelin.go2.mvp.view.activity.AccountWithdrawalActivity;
import com.dormelin.go2.mvp.view.activity.LoginActivity;
import com.dormelin.go2.mvp.view.activity.MainActivity;
import com.dormelin.go2.mvp.view.activity.NewUserRedBagActivity;
import com.dormelin.go2.mvp.view.activity.RedPackRainActivity;
import com.dormelin.go2.mvp.view.activity.SingInRedBagActivity;
import com.dormelin.go2.mvp.view.activity.SurpriseRedBagActivity;
import com.dormelin.go2.mvp.view.activity.WatchVideoActivity;
import com.dormelin.go2.mvp.view.activity.WithdrawCashActivity;
import com.dormelin.go2.mvp.view.dialog.RedBagDialog;
import com.dormelin.go2.stepcounter.TodayStepService;
import com.dormelin.go2.widget.BreatheTextView;
import com.dormelin.go2.widget.ClockView;
import com.dormelin.go2.widget.DashboardArcView;
import com.dormelin.go2.widget.SuspendRedBagView;

import defaultpackage.AccountHelper;
import defaultpackage.AdCloseConfig;
import defaultpackage.AdConfig;
import defaultpackage.AdContainerProvider3;
import defaultpackage.AdProvider;
import defaultpackage.Analytics;
import defaultpackage.AppContext;
import defaultpackage.AppStorage;
import defaultpackage.BottomAdView;
import defaultpackage.CloseWithdrawEvent;
import defaultpackage.CoinsUpdateEvent;
import defaultpackage.ConfigChangeEvent;
import defaultpackage.ConfigManager;
import defaultpackage.DateChangedEvent;
import defaultpackage.DelayedTask;
import defaultpackage.DurationFormatter;
import defaultpackage.EmptyStub;
import defaultpackage.EventDispatcher;
import defaultpackage.EventHandler;
import defaultpackage.ExitAd;
import defaultpackage.FunctionConfigParser;
import defaultpackage.GoldPayAccountPresenter;
import defaultpackage.GoldPayCallback;
import defaultpackage.Logger;
import defaultpackage.NotificationCloseEvent;
import defaultpackage.PageTracker;
import defaultpackage.PlayRecordManager;
import defaultpackage.RedBagEvent;
import defaultpackage.ScreenUtil;
import defaultpackage.SortStrategyEvent;
import defaultpackage.StepCounterService;
import defaultpackage.StepRewardManager;
import defaultpackage.StepTargetAnimEvent;
import defaultpackage.StrategyConfig;
import defaultpackage.StrategyLoadedEvent;
import defaultpackage.TaskAdapter;
import defaultpackage.TaskRequestEvent;
import defaultpackage.ToastUtil;
import defaultpackage.UserLevelChangeEvent;
import defaultpackage.UserSessionManager;
import defaultpackage.VideoCoinEvent;
import defaultpackage.WithdrawTexts;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class WalkPageFragment extends BaseMvpFragment implements GoldPayCallback, AdContainerProvider3, View.OnClickListener {

    /**
     * Looked up with findViewById in initView rather than bound; besides drawing progress, its
     * createTips builds the tier data that updateStepButton and onUpdateCoinsEvent read.
     */
    public DashboardArcView dashboardArc;

    public SwipeRefreshLayout swipeRefresh;

    public BreatheTextView breatheText;

    @BindView(R.id.ja)
    public ImageView ivBreatheIcon;

    @BindView(R.id.a42)
    public ClockView tvRedbagText1;

    @BindView(R.id.a43)
    public ClockView tvRedbagText2;

    @BindView(R.id.a44)
    public ClockView tvRedbagText3;

    @BindView(R.id.yt)
    public TextSwitcher tsWithdrawNews;

    @BindView(R.id.rk)
    public RecyclerView recyclerTask;

    @BindView(R.id.wq)
    public SuspendRedBagView srbView;
    /**
     * Adjusted step total returned by stepPresenter.computeSteps; a value of 0 makes the next poll
     * recompute whatever the raw count is.
     */
    public int currentSteps = 0;
    /**
     * Tier step from the latest createTips result; starts at 1 until updateStepButton first runs.
     */
    public int rewardStep = 1;
    /**
     * Holds stepPresenter.getSelectedIndex() and is compared directly against step counts in
     * updateStepButton.
     */
    public int lastStepCount;
    /**
     * Makes updateStepButton push currentSteps to the arc on its first call only.
     */
    public boolean firstUpdate = true;

    public CountDownTimer countdownTimer;
    /**
     * Countdown that hides the floating packet until the cooldown is over; onDestroyView cancels
     * it.
     */
    public CountDownTimer redBagTimer;
    /**
     * Poll period for StepMessageCallback, in milliseconds (6 seconds).
     */
    public long refreshIntervalMs = 6000L;

    public GoldPayAccountPresenter stepPresenter;
    public AccountHelper loginManager;
    public StepRewardManager stepRewardManager;
    public TaskAdapter taskAdapter;

    @BindView(R.id.s3)
    public RelativeLayout rlBreatheView;

    @BindView(R.id.sb)
    public RelativeLayout rlContainer;

    @BindView(R.id.m7)
    public ImageView ivShakeRedbag;

    @BindView(R.id.oa)
    public LinearLayout llMarquee;

    @BindView(R.id.a7a)
    public View mTvWithdrawTips;

    @BindView(R.id.tt)
    public RelativeLayout rlRedbagLayout;

    @BindView(R.id.tu)
    public RelativeLayout rlRedbagView1;

    @BindView(R.id.tw)
    public RelativeLayout rlRedbagView2;

    @BindView(R.id.tx)
    public RelativeLayout rlRedbagView3;

    @BindView(R.id.ty)
    public RelativeLayout rlRedbagView4;

    @BindView(R.id.a72)
    public TextView tvWechatWithdraw;

    @BindView(R.id.ua)
    public LinearLayout rlSignTips;

    @BindView(R.id.m8)
    public ImageView mIvSignIcon;

    @BindView(R.id.ln)
    public ImageView ivRedbagIcon2;

    @BindView(R.id.lp)
    public LottieAnimationView ivRedbagIcon4;

    @BindView(R.id.lm)
    public ImageView ivRedbagIcon1;

    @BindView(R.id.lo)
    public ImageView ivRedbagIcon3;

    @BindView(R.id.a4x)
    public TextView tvSignCount;

    @BindView(R.id.a32)
    public TextView tvMyCoinName;
    /**
     * Returned as the ad host by getAdContainerView; adView is the frame that showAdContainer
     * shows and onAdClose hides.
     */
    public FrameLayout adContainer;
    public FrameLayout adView;

    public boolean userVisible;

    /**
     * AIDL proxy to the counting service; null until onServiceConnected, and nothing resets it on
     * disconnect.
     */
    public StepCounterService stepService;
    /**
     * Offset and base are loaded from AppStorage in initView, zeroed by dateChanged, and passed to
     * every computeSteps call and to the poll's change test.
     */
    public int stepOffset;
    public int baseStepCount;
    /**
     * Used as the minute cooldown between walk-packet claims (rounded), not as a step count;
     * strategy item 16 may replace it.
     */
    public double minStepCount = 3.0;
    /**
     * Minute cooldown shared by the three lucky packets (storage slots 2, 3 and 4); strategy item
     * 32 may replace it.
     */
    public double cooldownMinutes = 6.0;
    /**
     * Minutes the floating packet stays hidden after a claim; strategy item 64 may replace it.
     */
    public double suspendMinutes = 5.0;
    /**
     * currentDate comes from updateCurrentDate; savedDate holds the presenter's stored account
     * name, and the two are compared with equals in initView.
     */
    public String currentDate;
    public String savedDate;

    //首次加载
    public boolean firstLoad = true;

    /**
     * Created in createPresenters and loaded by bottomAdRunnable at a size derived from the screen
     * width.
     */
    public BottomAdView bottomAd;

    public SensorManager sensorManager;
    public SensorEventListener sensorListener;

    /**
     * Poll loop handler; its callback re-posts message 0 to itself, so onDestroyView must remove
     * message 0 to end the loop.
     */
    public Handler sensorHandler = new Handler(new StepMessageCallback());

    /**
     * Persisted flag loaded in initView, reset by dateChanged, and forwarded to computeSteps.
     */
    public boolean sensorEnabled;

    public ExitAd homeAdController;

    /**
     * Loads one bottom ad about 32 dp narrower than the screen, with its height 8 less than the
     * width. For example, a 360 dp screen gives 328 by 320. The runnable does not re-post itself,
     * so each scheduling call produces one load.
     */
    public Runnable bottomAdRunnable = () -> {
        if (bottomAd != null) {
            int width = ScreenUtil.getScreenWidthDp() - 32;
            bottomAd.load(getActivity(), width, width - 8);
        }
    };

    /**
     * Stores the page index under the key that initView reads back into pageStyle; a value of 8
     * makes lazyLoad open the reward screens.
     */
    public static WalkPageFragment newInstance(int pageIndex) {

        Bundle args = new Bundle();
        WalkPageFragment fragment = new WalkPageFragment();
        args.putInt("Key_s_s_style", pageIndex);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The base class uses this container to host ads; the field is assigned in initView.
     */
    @Override
    public ViewGroup getAdContainerView() {
        return adContainer;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.aw;
    }

    @Override
    public int getLayoutId() {
        return R.layout.eb;
    }

    /**
     * Dark status-bar icons at 0.2 alpha; initView calls this again after the view is built.
     */
    @Override
    public void initImmersion() {
        super.initImmersion();
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }

    /**
     * Has no body; onConfigChanged calls it before recomputing the step button.
     */
    public void reloadConfig() {
    }

    @Override
    public void initData() {
    }

    /**
     * Runs once when the tab is first shown. firstLoad is still true here, so
     * scheduleBottomAdRefresh queues the first ad with no delay. homeAdController comes from
     * createPresenters.
     */
    @Override
    public void onFirstVisible() {
        savedDate = stepPresenter.getAccountName();
        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        scheduleBottomAdRefresh();
        homeAdController.load(getActivity());
    }

    /**
     * Calls syncRedBagState first so the daily counts are current before the limits change. It
     * then reads three cached strategy items: 16 for the walk packet, 32 for the lucky packets and
     * 64 for the floating packet. A zero rate or zero count keeps the existing value. For example,
     * item 32 with rate 10 and count 0 sets cooldownMinutes to 10 and leaves dailyLimit2 at 999.
     */
    public final void loadConfig() {
        syncRedBagState();
        StrategyConfig.Item config2 = ConfigManager.getInstance().getCachedAd(16L);
        if (config2 != null) {
            // Only a nonzero rate replaces the default.
            if (config2.getRate() != 0d && config2.getRate() != 0.) {
                minStepCount = config2.getRate();
            }
            if (config2.getCount() != 0) {
                dailyLimit1 = config2.getCount();
            }
        }
        StrategyConfig.Item config3 = ConfigManager.getInstance().getCachedAd(32L);
        Logger.i("Fragment", "WalkPageFragment config2 ---- > " + (config3 == null));
        if (config3 != null) {
            if (config3.getRate() != 0d && config3.getRate() != 0.) {
                cooldownMinutes = config3.getRate();
            }
            if (config3.getCount() != 0) {
                dailyLimit2 = config3.getCount();
            }
        }
        StrategyConfig.Item config5 = ConfigManager.getInstance().getCachedAd(64L);
        Logger.i("Fragment", "WalkPageFragment config3 ---- > " + (config5 == null));
        if (config5 != null) {
            if (config5.getRate() != 0d && config5.getRate() != 0.) {
                suspendMinutes = config5.getRate();
            }
            if (config5.getCount() != 0) {
                dailyLimit3 = config5.getCount();
            }
        }
    }

    /**
     * Handles the step poll. For message 0 it reads the raw count from the service, recomputes
     * currentSteps when needed, and always posts the next poll. This callback does not refresh the
     * button; that happens through swipe refresh, login, logout, coin and config events.
     */
    public class StepMessageCallback implements Handler.Callback {

        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0) {
                if (stepService != null) {
                    int todaySteps = 0;
                    try {
                        // On RemoteException todaySteps stays 0 and still goes through the change
                        // test below.
                        todaySteps = stepService.getSteps();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }

                    // Recomputes only when the raw count matches none of: currentSteps itself,
                    // currentSteps minus the base, or currentSteps minus the offset; it also
                    // recomputes when currentSteps is 0. For example, with currentSteps 1200, base
                    // 200 and offset 0, a raw 1000 matches and is skipped, while a raw 1050
                    // triggers computeSteps.
                    if ((currentSteps != todaySteps && currentSteps - baseStepCount != todaySteps && stepOffset + todaySteps != currentSteps) || currentSteps == 0) {
                        currentSteps = todaySteps;
                        currentSteps = stepPresenter.computeSteps(currentSteps, "FROMSENSORCHANGE", baseStepCount, newDay, stepOffset, sensorEnabled);
                    }
                }
                // Posted outside the null check, so polling continues while the service is not
                // connected.
                sensorHandler.sendEmptyMessageDelayed(0, refreshIntervalMs);
            }
            // Returning false also lets the Handler run its own handleMessage after this callback.
            return false;
        }
    }

    /**
     * Shared entry point for swipe refresh and dateChanged.
     */
    public void refreshStepButton() {
        updateStepButton();
    }

    /**
     * Result of shouldShowOnce in initView, used only to tag the page-show analytics.
     */
    public boolean isFirstShow;

    /**
     * On connect it wraps the binder, reads and adjusts the count once, updates the button, and
     * then starts the poll loop. The poll starts even if the first read throws.
     */
    public ServiceConnection stepServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            stepService = StepCounterService.Stub.asInterface(service);
            try {
                int todaySteps = stepService.getSteps();
                currentSteps = stepPresenter.computeSteps(todaySteps, "FROMSENSORCHANGE", baseStepCount, newDay, stepOffset, sensorEnabled);
                updateStepButton();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            sensorHandler.sendEmptyMessage(0);
        }

        // Leaves stepService pointing at the lost proxy, so later polls may hit RemoteException,
        // which is handled there.
        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };


    /**
     * Builds the tab in a set order. It looks up the views and reads the page style, then either
     * hides the reward widgets or sets them up. It then restores the persisted step baseline
     * before starting and binding the counting service, because onServiceConnected reads those
     * fields. After that it reconciles the stored day, creates the task list and sends page
     * analytics.
     */
    @Override
    public void initView(View view) {
        dashboardArc = view.findViewById(R.id.dw);
        swipeRefresh = view.findViewById(R.id.xc);
        breatheText = view.findViewById(R.id.bx);
        // Tag R.string.az holds the button state that updateStepButton writes: 0 for logged out or
        // not yet computed, 1 for claimable, 2 for keep walking.
        breatheText.setTag(R.string.az, 0);
        adContainer = view.findViewById(R.id.ry);
        adView = view.findViewById(R.id.fj);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments pageStyle keeps its default of 0.
            pageStyle = bundle.getInt("Key_s_s_style", 0);
        }
        // When the strategy blocks ads, the sign tips, marquee, packet row, coin label, claim area
        // and shake packet are hidden. No config, timers, animations or floating packet are set up
        // in that case.
        if (AdProvider.isBlockedByStrategy()) {
            rlSignTips.setVisibility(View.INVISIBLE);
            llMarquee.setVisibility(View.INVISIBLE);
            rlRedbagLayout.setVisibility(View.INVISIBLE);
            tvMyCoinName.setVisibility(View.INVISIBLE);
            rlBreatheView.setVisibility(View.INVISIBLE);
            ivShakeRedbag.setVisibility(View.INVISIBLE);

        } else {
            // loadConfig must come before setupRedBagTimers and setupSuspendRedBag, which turn the
            // loaded minutes into countdowns.
            AppStorage.setNotificationClosed(false);
            loadConfig();
            setupWithdrawNews();
            loadWithdrawNews();

            startRedBagAnimations();
            setupRedBagTimers();
            setupSuspendRedBag();
            openRewardFlow();
        }
        swipeRefresh.setColorSchemeColors(AppContext.getContext().getResources().getColor(R.color.bc));
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshStepButton();
                swipeRefresh.setRefreshing(false);
            }
        });
        // These persisted values must be loaded before bindService, since the connection callback
        // passes them to computeSteps.
        newDay = AppStorage.isNewDay();
        baseStepCount = AppStorage.getBaseStepCount();
        sensorEnabled = AppStorage.isSensorEnabled();
        stepOffset = AppStorage.getStepOffset();
        // 开启核心计步服务
        Intent intent = new Intent(getActivity(), TodayStepService.class);
        // startService keeps the counter running past this fragment's binding; onDestroyView only
        // unbinds.
        getActivity().startService(intent);
        getActivity().bindService(intent, stepServiceConnection, Context.BIND_AUTO_CREATE);

        // If the stored account name differs from today's formatted date, today is selected and
        // dateChanged runs directly to reset the step baseline. If nothing is stored, today is
        // selected without a reset.
        updateCurrentDate();
        savedDate = stepPresenter.getAccountName();
        if (savedDate != null) {
            if (!savedDate.equals(currentDate)) {
                savedDate = currentDate;
                stepPresenter.selectAccount(savedDate);
                dateChanged(new DateChangedEvent());
            }
        } else {
            savedDate = currentDate;
            stepPresenter.selectAccount(savedDate);
        }
        // The adapter starts with no tasks; the list fills only when ads are not blocked and
        // function config 32768 returns a non-empty list.
        taskAdapter = new TaskAdapter(null, getActivity());
        recyclerTask.bringToFront();
        recyclerTask.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerTask.setAdapter(taskAdapter);
        if (!AdProvider.isBlockedByStrategy()) {
            strategyTasks = ConfigManager.getInstance().getFunctionConfigs(32768L);
            if (strategyTasks != null && strategyTasks.size() > 0) {
                taskAdapter.setTasks(strategyTasks);
            }

        }
        initImmersion();
        isFirstShow = shouldShowOnce();
        Analytics.track("newPageShow", "ifFirst", isFirstShow ? "Firstin" : "UnFirstin", "pageEnter", "moneyTabPage");
        PageTracker.getInstance().track("page", new String[]{"page", "page_walk"});
    }

    /**
     * One-second ticks are ignored. When the countdown ends, the floating packet becomes visible
     * again and resumes moving.
     */
    public final void startSuspendCountdown(long delay) {
        redBagTimer = new CountDownTimer(delay, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                srbView.setVisibility(View.VISIBLE);
                srbView.setSuspend(true);
                cancel();
            }
        }.start();
    }

    /**
     * Animates translationY through the given pixel values with a repeat count of -1, which is
     * ValueAnimator.INFINITE, so it runs until the view goes away.
     */
    @SuppressLint("WrongConstant")
    public final void animateTranslationY(View target, int duration, float... values) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "translationY", values);
        animator.setDuration(duration);
        animator.setRepeatCount(-1);
        animator.setRepeatMode(-1);
        animator.start();
    }

    @Override
    public int[] getStyleParams() {
        return new int[]{85, 0, 30, 0, 4};
    }

    /**
     * Maps each task's function code to an action index. An unknown code leaves -1, which matches
     * no case and does nothing. This uses taskAdapter, so initView must already have created it.
     */
    @Override
    public void initListener(View view) {
        taskAdapter.setOnTaskClickListener(new TaskAdapter.OnTaskClickListener() {
            @Override
            public void onTaskClick(String functionCode) {
                int actionType = -1;
                switch (functionCode) {
                    case "limited_red_rain":
                        actionType = 0;
                        break;
                    case "watch_video":
                        actionType = 1;
                        break;
                    case "crazy_guess_idiom":
                        actionType = 2;
                        break;
                    case "fun_answering_king":
                        actionType = 3;
                        break;
                    case "luck_turntable":
                        actionType = 4;
                        break;
                }
                switch (actionType) {
                    case 0:
                        // 跳转红包雨页面
                        RedPackRainActivity.startActivity(getActivity());

                        Analytics.track("TimeLimitRedPacketClick", "ifFirst", AppStorage.getRedRainFirstTag());
                        break;
                    case 1:
                        // The watch-video task is capped at 10 plays per day under play record key
                        // 256.
                        if (PlayRecordManager.getInstance().getPlayCount(256L) >= 10) {
                            showMessage("今日次数上限啦，请明日再来");
                        } else {
                            WatchVideoActivity.startActivity(getActivity());
                        }

                        Analytics.track("VedioGoldCoinClick", "ifFirst", AppStorage.getVideoFirstTag());
                        break;
                    case 2:
                        // Quiz, answer-king and wheel tasks are handled elsewhere through
                        // TaskRequestEvent ids 1, 3 and 4; the wheel also sets the guide scene so
                        // the recommend popup matches it.
                        EventDispatcher.getInstance().post(new TaskRequestEvent(1));
                        PlayGuideStrategyBeanManager.sceneType = PlayGuideStrategyBeanManager.SceneBType.QUIZ;
                        break;
                    case 3:
                        //答题王
                        EventDispatcher.getInstance().post(new TaskRequestEvent(3));
                        break;
                    case 4:
                        EventDispatcher.getInstance().post(new TaskRequestEvent(4));
                        AppStorage.setWheelClicked(true);
                        PlayGuideStrategyBeanManager.sceneType = PlayGuideStrategyBeanManager.SceneBType.WHEEL;
                        break;
                }
            }
        });
    }

    public List<FunctionConfigParser.FunctionConfig> strategyTasks;

    /**
     * Shows the floating packet at once if it was never claimed or its cooldown is over; otherwise
     * it waits out the remainder. For example, with suspendMinutes 5 and 2 minutes elapsed, the
     * delay is 300000 - 120000 = 180000 ms.
     */
    public final void setupSuspendRedBag() {
        if (AppStorage.getSuspendRedBagTime() == null) {
            srbView.setVisibility(View.VISIBLE);
            srbView.setSuspend(true);
        } else {
            // Minutes are rounded to an int, so 5.4 becomes 5 and 5.5 becomes 6.
            if (DurationFormatter.isCooldownOver(AppStorage.getSuspendRedBagTime(), (int) Math.round(suspendMinutes))) {
                srbView.setVisibility(View.VISIBLE);
                srbView.setSuspend(true);
            } else {
                suspendRedBagDelay = (int) Math.round(suspendMinutes) * 60 * 1000 - DurationFormatter.elapsedMillisSince(AppStorage.getSuspendRedBagTime());
                startSuspendCountdown(suspendRedBagDelay);
            }
        }
        srbView.setMoveSpeed(1);
        srbView.setResourceId(R.drawable.r9);
        // Before checking the cap, a click refreshes the daily counts if the stored packet date is
        // not today; type 5 identifies this packet to RedBagDialog and to onRedBagEvent.
        srbView.setOnRedBagClickListener(new SuspendRedBagView.OnRedBagClickListener() {
            @Override
            public void onRedBagClick() {
                Analytics.track("SuspendedRedPacketClick", "ifFirst", AppStorage.isFirstClick("SuspendedRedPacketClick") ? "Firstin" : "UnFirstin");
                if (!DurationFormatter.isSameDay(AppStorage.getRedBagDate())) {
                    syncRedBagState();
                }
                if (suspendRedBagCount < dailyLimit3) {
                    RedBagDialog.startActivity(getContext(), 5);
                } else {
                    ToastUtil.show("今日悬浮红包领取已达到上限");
                }
            }
        });
    }

    // 跑马灯
    public int newsIndex = 0;
    /**
     * Sets the slide animations and a factory; TextSwitcher needs the factory before any setText.
     * Each child is a single-line, bold, white 12sp label.
     */
    public final void setupWithdrawNews() {
        Animation in = AnimationUtils.loadAnimation(getContext(), R.anim.v);
        Animation out = AnimationUtils.loadAnimation(getContext(), R.anim.w);
        tsWithdrawNews.setInAnimation(in);
        tsWithdrawNews.setOutAnimation(out);
        tsWithdrawNews.setFactory(() -> {
            // 创建新的TextView
            TextView textView = new TextView(getContext());
            textView.setTextSize(12);
            textView.setTextColor(Color.parseColor("#ffffff"));
            textView.setSingleLine();
            textView.getPaint().setFakeBoldText(true);
            return textView;
        });

    }

    public List<String> marqueeTexts = new ArrayList<>();
    public List<Double> withdrawAmounts;

    /**
     * Rebuilds the marquee list from the fixed texts. A single text is shown at once with no
     * rotation. With more than one, the first text appears after 1 second and startMarquee rotates
     * every 3 seconds. An empty list shows nothing.
     */
    public final void loadWithdrawNews() {

        marqueeTexts.clear();
        marqueeTexts.addAll(WithdrawTexts.buildFixedTexts());
        if (marqueeTexts.size() == 1) {
            tsWithdrawNews.setText(marqueeTexts.get(0));
            newsIndex = 0;
        }
        if (marqueeTexts.size() > 1) {
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    tsWithdrawNews.setText(marqueeTexts.get(0));
                    newsIndex = 0;
                }
            }, 1000);
            Animation in = AnimationUtils.loadAnimation(getContext(), R.anim.v);
            Animation out = AnimationUtils.loadAnimation(getContext(), R.anim.w);
            tsWithdrawNews.setInAnimation(in);
            tsWithdrawNews.setOutAnimation(out);
            startMarquee();
        }
    }

    /**
     * The three lucky packets bob 6 px up and down over one second, with the middle one moving in
     * opposite phase. The fourth slot plays a looping Lottie wheel from the turntable2 assets.
     */
    public final void startRedBagAnimations() {
        //浮动动画开始
        animateTranslationY(rlRedbagView1, 1000, -6, 6, -6);
        animateTranslationY(rlRedbagView2, 1000, 6, -6, 6);
        animateTranslationY(rlRedbagView3, 1000, -6, 6, -6);
        if (ivRedbagIcon4 != null) {
            ivRedbagIcon4.setImageAssetsFolder("turntable2");
            ivRedbagIcon4.setAnimation("wheel.json");
            ivRedbagIcon4.loop(true);
            ivRedbagIcon4.useHardwareAcceleration(true);
            ivRedbagIcon4.playAnimation();
        }
    }

    /**
     * Restores the lucky-packet clocks after a restart. Storage slots 2, 3 and 4 feed clocks 1, 2
     * and 3. A clock only gets an end time if that slot's cooldown is still running, and the
     * remaining time is turned into an absolute timestamp.
     */
    public final void setupRedBagTimers() {
        tvRedbagText1.setType(ClockView.TYPE_RED_BAG);
        tvRedbagText1.setContent("手气红包");
        tvRedbagText2.setType(ClockView.TYPE_RED_BAG);
        tvRedbagText2.setContent("手气红包");
        tvRedbagText3.setType(ClockView.TYPE_RED_BAG);
        tvRedbagText3.setContent("手气红包");
        if (AppStorage.getRedBagTime(2) != null) {
            if (!DurationFormatter.isCooldownOver(AppStorage.getRedBagTime(2), (int) Math.round(cooldownMinutes))) {
                // For example, with a cooldown of 6 minutes and 1 minute elapsed, 360000 - 60000 =
                // 300000 ms, and the end is now plus 300000. The minute product is computed in
                // int, so it stays exact only up to about 35791 minutes.
                long diff = (int) Math.round(cooldownMinutes) * 60 * 1000 - DurationFormatter.elapsedMillisSince(AppStorage.getRedBagTime(2));
                long futureTimestamp = System.currentTimeMillis() + diff;
                tvRedbagText1.setEndTime(futureTimestamp);
            }
        }
        if (AppStorage.getRedBagTime(3) != null) {
            if (!DurationFormatter.isCooldownOver(AppStorage.getRedBagTime(3), (int) Math.round(cooldownMinutes))) {
                long diff = (int) Math.round(cooldownMinutes) * 60 * 1000 - DurationFormatter.elapsedMillisSince(AppStorage.getRedBagTime(3));
                long futureTimestamp = System.currentTimeMillis() + diff;
                tvRedbagText2.setEndTime(futureTimestamp);
            }
        }
        if (AppStorage.getRedBagTime(4) != null) {
            if (!DurationFormatter.isCooldownOver(AppStorage.getRedBagTime(4), (int) Math.round(cooldownMinutes))) {
                long diff = (int) Math.round(cooldownMinutes) * 60 * 1000 - DurationFormatter.elapsedMillisSince(AppStorage.getRedBagTime(4));
                long futureTimestamp = System.currentTimeMillis() + diff;
                tvRedbagText3.setEndTime(futureTimestamp);
            }
        }

    }

    /**
     * Set by openWithdrawOrRedBag and cleared on pause or when hidden, so lazyLoad with style 8
     * opens the reward screens at most once per visible period.
     */
    public boolean redBagShown = false;

    /**
     * Claims made today: loaded or reset by syncRedBagState and incremented by onRedBagEvent,
     * which also persists them.
     */
    public int walkRedBagCount, redBagCount1, redBagCount2, redBagCount3, suspendRedBagCount;
    /**
     * 999 acts as the cap until strategy config supplies a nonzero count.
     */
    public int dailyLimit1 = 999, dailyLimit2 = 999, dailyLimit3 = 999;

    /**
     * Each packet or entry view has its own path. The walk, shake, sign and wheel entries require
     * login. The three lucky packets do not, and each has its own cooldown slot and counter while
     * sharing dailyLimit2. Null views are ignored.
     */
    @OnClick({R.id.ua, R.id.tu, R.id.tw, R.id.tx, R.id.ty, R.id.m7, R.id.s3})
    public void onViewClicked(View view) {
        if (view == null) {
            return;
        }
        switch (view.getId()) {
            // The shake packet is handled elsewhere as TaskRequestEvent 2.
            case R.id.m7:
                if (loginManager.isLoggedOut()) {
                    LoginActivity.start(getContext());
                } else {
                    EventDispatcher.getInstance().post(new TaskRequestEvent(2));
                }
                break;
            // Walk-packet claim. It needs a network connection and login. A first-ever claim opens
            // the dialog directly. Later claims refresh the day's counts, then need minStepCount
            // minutes since the last claim and a count under dailyLimit1.
            case R.id.s3:
                Analytics.track("ReceiveRedPacketClick", "ifFirst", AppStorage.isFirstClick("ReceiveRedPacketClick") ? "Firstin" : "UnFirstin");
                if (!NetworkChangeReceiver.connected) {
                    showMessage("当前无网络连接，请检查网络设置");
                    return;
                } else {
                    if (loginManager.isLoggedOut()) {
                        LoginActivity.start(getActivity());
                        Analytics.track("userLoginShow", "pageEnter", "walkTabPage");
                        Analytics.track("stepButtonClick", "getStepCoinStatus", "loginStatus");
                    } else {
                        if (AppStorage.getWalkRedBagTime() == null) {
                            RedBagDialog.startActivity(getContext(), 1);
                        } else {
                            if (!DurationFormatter.isSameDay(AppStorage.getRedBagDate())) {
                                syncRedBagState();
                            }
                            // For example, with minStepCount 3, a claim is allowed again once 3
                            // rounded minutes have passed since the stored walk-packet time.
                            if (DurationFormatter.isCooldownOver(AppStorage.getWalkRedBagTime(), (int) Math.round(minStepCount))) {
                                if (walkRedBagCount < dailyLimit1) {
                                    RedBagDialog.startActivity(getContext(), 1);
                                } else {
                                    ToastUtil.show("今日运动红包领取已达到上限");
                                }
                            } else {
                                ToastUtil.show("您刚兑换了金币，请再积累步数后来领取。");
                            }
                        }
                    }
                    // Reached on every networked press, logged in or not, and clears the guide
                    // scene.
                    PlayGuideStrategyBeanManager.sceneType = PlayGuideStrategyBeanManager.SceneBType.NONE;
                }
                break;
            case R.id.ua:
                Analytics.track("checkIneckInEntranceClick", "chechInEntranceTypes", "homePage");
                if (loginManager.isLoggedOut()) {
                    LoginActivity.start(getContext());
                } else {
                    AccountWithdrawalActivity.startActivity(getContext(), 0, "HomePage");
                }
                break;
            case R.id.tu:
                Analytics.track("LuckyRedPacketClick", "ifFirst", AppStorage.isFirstClick("LuckyRedPacketClick") ? "Firstin" : "UnFirstin");
                if (!DurationFormatter.isSameDay(AppStorage.getRedBagDate())) {
                    syncRedBagState();
                }
                if (AppStorage.getRedBagTime(2) != null) {
                    if (!DurationFormatter.isCooldownOver(AppStorage.getRedBagTime(2), (int) Math.round(cooldownMinutes))) {
                        ToastUtil.show("红包冷却中，请稍后再来");
                        return;
                    }
                }
                if (redBagCount1 < dailyLimit2) {
                    RedBagDialog.startActivity(getContext(), 2);
                } else {
                    ToastUtil.show("今日手气红包领取已达到上限");
                }
                break;
            case R.id.tw:
                Analytics.track("LuckyRedPacketClick", "ifFirst", AppStorage.isFirstClick("LuckyRedPacketClick") ? "Firstin" : "UnFirstin");
                if (!DurationFormatter.isSameDay(AppStorage.getRedBagDate())) {
                    syncRedBagState();
                }
                if (AppStorage.getRedBagTime(3) != null) {
                    if (!DurationFormatter.isCooldownOver(AppStorage.getRedBagTime(3), (int) Math.round(cooldownMinutes))) {
                        ToastUtil.show("红包冷却中，请稍后再来");
                        return;
                    }
                }
                if (redBagCount2 < dailyLimit2) {
                    RedBagDialog.startActivity(getContext(), 3);
                } else {
                    ToastUtil.show("今日手气红包领取已达到上限");
                }
                break;
            case R.id.tx:
                Analytics.track("LuckyRedPacketClick", "ifFirst", AppStorage.isFirstClick("LuckyRedPacketClick") ? "Firstin" : "UnFirstin");
                if (!DurationFormatter.isSameDay(AppStorage.getRedBagDate())) {
                    syncRedBagState();
                }
                if (AppStorage.getRedBagTime(4) != null) {
                    if (!DurationFormatter.isCooldownOver(AppStorage.getRedBagTime(4), (int) Math.round(cooldownMinutes))) {
                        ToastUtil.show("红包冷却中，请稍后再来");
                        return;
                    }
                }
                if (redBagCount3 < dailyLimit2) {
                    RedBagDialog.startActivity(getContext(), 4);
                } else {
                    ToastUtil.show("今日手气红包领取已达到上限");
                }
                break;
            // Same wheel request as task code 4.
            case R.id.ty:
                if (loginManager.isLoggedOut()) {
                    LoginActivity.start(getContext());
                } else {
                    EventDispatcher.getInstance().post(new TaskRequestEvent(4));
                    AppStorage.setWheelClicked(true);
                    PlayGuideStrategyBeanManager.sceneType = PlayGuideStrategyBeanManager.SceneBType.WHEEL;
                }
                break;
            default:
                break;
        }
    }

    public void stopBreathe() {
        breatheText.stopBreathing();
    }

    public void startBreathe() {
        breatheText.startBreathing();
    }

    public long suspendRedBagDelay;

    /**
     * Records a claim that RedBagDialog confirmed. Events already marked handled are skipped.
     * Types 2 to 4 restart the matching clock at now plus the lucky cooldown. Type 1 only stamps
     * the time. Type 5 hides the floating packet for the full suspendMinutes. Every type persists
     * its time string and its incremented count for the later cooldown and cap checks.
     */
    @EventHandler(threadMode = ThreadMode.MAIN)
    public void onRedBagEvent(RedBagEvent event) {
        if (event.isHandled()) {
            return;
        }
        long next = System.currentTimeMillis() + (int) Math.round(cooldownMinutes) * 60 * 1000;
        switch (event.getType()) {
            case 1:
                AppStorage.setWalkRedBagTime(DurationFormatter.currentDateString());
                walkRedBagCount++;
                AppStorage.setWalkRedBagCount(walkRedBagCount);
                break;
            case 2:
                AppStorage.setRedBagTime(DurationFormatter.currentDateString(), event.getType());
                tvRedbagText1.setEndTime(next);
                tvRedbagText1.start();
                redBagCount1++;
                AppStorage.setRedBagCount(2, redBagCount1);
                break;
            case 3:
                AppStorage.setRedBagTime(DurationFormatter.currentDateString(), event.getType());
                tvRedbagText2.setEndTime(next);
                tvRedbagText2.start();
                redBagCount2++;
                AppStorage.setRedBagCount(3, redBagCount2);
                break;
            case 4:
                AppStorage.setRedBagTime(DurationFormatter.currentDateString(), event.getType());
                tvRedbagText3.setEndTime(next);
                tvRedbagText3.start();
                redBagCount3++;
                AppStorage.setRedBagCount(4, redBagCount3);
                break;
            case 5:
                AppStorage.setSuspendRedBagTime(DurationFormatter.currentDateString());
                // For example, suspendMinutes 5 gives 5 * 60 * 1000 = 300000 ms before the packet
                // returns.
                suspendRedBagDelay = (int) Math.round(suspendMinutes) * 60 * 1000;
                srbView.setVisibility(View.GONE);
                srbView.setSuspend(false);
                startSuspendCountdown(suspendRedBagDelay);
                suspendRedBagCount++;
                AppStorage.setSuspendRedBagCount(suspendRedBagCount);
                break;
        }
    }

    /**
     * Restarts the marquee that onStop halted.
     */
    @Override
    public void onResume() {
        super.onResume();
        startMarquee();

    }

    /**
     * Called when the page is shown. Style 8 opens the reward screens once per visible period. For
     * a non-guest, the first call shows the cached coins and requests accounts; onAccountsLoaded
     * fills withdrawAmounts, so later calls only refresh the coin text. A guest with no accounts
     * loaded gets no update here.
     */
    @Override
    public void lazyLoad() {
        Logger.d("DLog", WalkPageFragment.class.getSimpleName() + " onPageShow:" + pageStyle);
        if (!AdProvider.isBlockedByStrategy()) {
            if (8 == pageStyle && !redBagShown) {
                openWithdrawOrRedBag();
            }
        }
        if (withdrawAmounts == null && !UserSessionManager.getInstance().isGuest()) {
            Logger.d("walkPage", "load api");
            tvSignCount.setText(String.valueOf(UserSessionManager.getInstance().loadCoins()));
            stepPresenter.loadAccountList();
        } else if (withdrawAmounts != null) {
            refreshSignCount();
        }

    }

    /**
     * Starts a new day's count by clearing the persisted baseline, offset, sensor flag and
     * rewarded steps, and zeroing the fields. Because currentSteps becomes 0, the next poll always
     * recomputes.
     */
    @EventHandler(threadMode = ThreadMode.MAIN)
    public void dateChanged(DateChangedEvent event) {
        AppStorage.setNewDay(false);
        AppStorage.setStepOffset(0);
        AppStorage.setBaseStepCount(0);
        AppStorage.setSensorEnabled(false);
        AppStorage.setRewardedSteps(0);
        newDay = false;
        baseStepCount = 0;
        stepOffset = 0;
        currentSteps = 0;
        refreshStepButton();
    }

    /**
     * Switches the activity to the walk tab, which assumes the host is MainActivity. If the guide
     * flag is set it is cleared without showing anything; otherwise the wheel recommend popup is
     * shown.
     */
    @EventHandler(threadMode = ThreadMode.MAIN)
    public void playRecommend2(EmptyStub e) {
        ((MainActivity) getActivity()).showWalkTab();
        if (PlayGuideStrategyBeanManager.getInstance().enabled) {
            PlayGuideStrategyBeanManager.getInstance().enabled = false;
        } else {
            PlayGuideStrategyBeanManager.getInstance().showRecommendPopup(getActivity(), "playback", "play_wheel", null);
        }
    }

    /**
     * Keeps the daily counts in step with the stored date. With no date stored, it only records
     * today and the fields keep their current values. On the same day it loads all five counts. On
     * a new day it records today and zeroes the counts in storage and in the fields.
     */
    public final void syncRedBagState() {
        if (AppStorage.getRedBagDate() == null) {
            AppStorage.setRedBagDate(DurationFormatter.currentDateString());
        } else {
            if (DurationFormatter.isSameDay(AppStorage.getRedBagDate())) {
                walkRedBagCount = AppStorage.getWalkRedBagCount();
                redBagCount1 = AppStorage.getRedBagCount(2);
                redBagCount2 = AppStorage.getRedBagCount(3);
                redBagCount3 = AppStorage.getRedBagCount(4);
                suspendRedBagCount = AppStorage.getSuspendRedBagCount();
            } else {
                AppStorage.setRedBagDate(DurationFormatter.currentDateString());
                AppStorage.setWalkRedBagCount(0);
                AppStorage.setRedBagCount(2, 0);
                AppStorage.setRedBagCount(3, 0);
                AppStorage.setRedBagCount(4, 0);
                AppStorage.setSuspendRedBagCount(0);
                walkRedBagCount = 0;
                redBagCount1 = 0;
                redBagCount2 = 0;
                redBagCount3 = 0;
                suspendRedBagCount = 0;
            }
        }
    }

    /**
     * Acts only after the new-user, sign-in and withdraw-cash screens have all been shown. Then it
     * opens, in order of priority: the new-user packet if still needed, sign-in if not yet
     * claimed, the surprise packet if not yet shown, or otherwise the home ad.
     */
    public final void checkRedBagAction() {
        if (AppStorage.isNewUserRedBagShown() && AppStorage.isSignInRedBagShown() && AppStorage.isWithdrawCashShown()) {
            if (AppStorage.isNewUserRedBagShown() && !AppStorage.needsNewUserRedBag()) {
                if (!AppStorage.isSignInRedBagClaimed()) {
                    SingInRedBagActivity.startActivity(getContext());
                } else if (!AppStorage.isWithdrawCashShown()) {
                    Logger.d("DLog", "isNewCshOn:" + AdCloseConfig.getInstance().isNewCshOn());
                    if (AdCloseConfig.getInstance().isNewCshOn()) {
                        WithdrawCashActivity.startActivity(getContext());
                    }
                } else if (!AppStorage.isSurpriseRedBagShown()) {
                    SurpriseRedBagActivity.startActivity(getContext());
                } else {
                    showHomeAd();
                }
            } else {
                NewUserRedBagActivity.startActivity(getContext());
            }
        }
    }

    /**
     * The completion task given to the ad has an empty body, so nothing follows the ad closing.
     */
    public final void showHomeAd() {
        homeAdController.show(getActivity(), new DelayedTask(1) {
            @Override
            public void run() {
            }
        });
    }

    /**
     * Tracks tab-show analytics even before a view exists. Once the view exists, becoming visible
     * refreshes coins and checks the reward flow 100 ms later, and reloads and reschedules the
     * bottom ad. Becoming hidden cancels the ad reload and re-arms redBagShown.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        Logger.d("DLog", WalkPageFragment.class.getSimpleName() + " setUserVisibleHint:" + userVisible);
        if (isVisibleToUser) {
            if (!AppStorage.isTrackingDisabled()) {
                Analytics.track("HomePageSportShow", "ifFirst", AppStorage.isFirstClick("HomePageSportShow") ? "Firstin" : "UnFirstin", "entrance", "tabclick");
            }
        }
        // This setter can be called before the view is created, when the views and presenters used
        // below may not exist yet.
        if (getView() == null) {
            return;
        }
        if (isVisibleToUser) {
            ThreadPool.runUITask(new Runnable() {
                @Override
                public void run() {
                    refreshIfVisible(true);

                    checkRedBagAction();
                }
            }, 100);

            bottomAd.refresh();
            scheduleBottomAdRefresh();
        } else {

            cancelBottomAdRefresh();
            redBagShown = false;
        }
    }

    /**
     * Only refreshes the coin display while the tab is visible and the presenter exists;
     * isKeepCache is not read.
     */
    public void refreshIfVisible(boolean isKeepCache) {
        if (!userVisible) {
            return;
        }
        if (stepPresenter == null) {
            return;
        }
        refreshSignCount();
    }

    // 首次立即加载底部广告，之后按配置的间隔秒数延迟加载
    public final void scheduleBottomAdRefresh() {
        // After the first call, the delay comes from ad config 120 with key 65536, the same pair
        // given to BottomAdView. With no config the delay stays 0.
        long delay = 0L;
        if (!firstLoad) {
            AdConfig.Item config = ConfigManager.getInstance().getAdConfig(120, 65536L);
            if (config != null) {
                delay = config.getRefreshSeconds() * 1000L;
            }
        } else {
            firstLoad = false;
        }
        ThreadPool.runUITask(bottomAdRunnable, delay);
    }

    /**
     * Removes any queued bottom-ad load; used when the tab is hidden or its view is destroyed.
     */
    public final void cancelBottomAdRefresh() {
        ThreadPool.removeUITaskCallbacks(bottomAdRunnable);
    }

    /**
     * The format includes Chinese year, month and day markers and a trailing space. savedDate is
     * compared to this with equals, so the stored value must use exactly this format.
     */
    public void updateCurrentDate() {
        currentDate = new SimpleDateFormat("yyyy年MM月dd日 ").format(new Date(System.currentTimeMillis()));
    }

    @EventHandler(threadMode = ThreadMode.MAIN)
    public void onVideoTaskCountTimerFinish(VideoCoinEvent event) {
        if (taskAdapter != null) {
            taskAdapter.notifyDataSetChanged();
        }
    }

    public int pageStyle = 0;

    /**
     * Marks the screens as shown first, so repeated lazyLoad calls do nothing until pause or hide.
     * Then it opens the new-user packet if needed, else sign-in if not yet shown, else withdraw
     * cash if not yet shown and the remote switch allows it.
     */
    public final void openWithdrawOrRedBag() {
        redBagShown = true;
        if (AppStorage.isNewUserRedBagShown() && !AppStorage.needsNewUserRedBag()) {
            if (!AppStorage.isSignInRedBagShown()) {
                SingInRedBagActivity.startActivity(getContext());
            } else {
                if (!AppStorage.isWithdrawCashShown()) {
                    Logger.d("DLog", "isNewCshOn:" + AdCloseConfig.getInstance().isNewCshOn());
                    if (AdCloseConfig.getInstance().isNewCshOn()) {
                        WithdrawCashActivity.startActivity(getContext());
                    }
                }
            }
        } else {
            NewUserRedBagActivity.startActivity(getContext());
        }
    }

    /**
     * Lets the host change pageStyle after creation; lazyLoad reads it.
     */
    public void setPageStyle(int pageStyle) {
        this.pageStyle = pageStyle;
    }

    /**
     * Runs on initView when ads are not blocked, calling both reward-screen checks in sequence.
     */
    public final void openRewardFlow() {
        openWithdrawOrRedBag();
        checkRedBagAction();
    }

    /**
     * Shows the ad frame with or without the R.drawable.ih background; the closable flag is not
     * read.
     */
    @Override
    public void showAdContainer(boolean withBackground, boolean closable) {
        if (adView != null) {
            adView.setVisibility(View.VISIBLE);
            if (withBackground) {
                adView.setBackgroundResource(R.drawable.ih);
            } else {
                adView.setBackground(null);
            }
        }
    }

    @EventHandler(threadMode = ThreadMode.MAIN)
    public void onMessageEvent2(EventChangeStepTarget target) {
        if (taskAdapter != null) {
            taskAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Animates the arc to the given value; updateStepButton passes currentSteps on its first call.
     */
    @Override
    public void onStatus(int status) {
        dashboardArc.setProgress(status, true);
    }

    @EventHandler(threadMode = ThreadMode.MAIN)
    public void stopStepTargetAnim(StepTargetAnimEvent event) {
        stepPresenter.cancelAnimation();
    }

    /**
     * Every object added to the list is one the base class manages. bottomAd uses placement 120
     * and key 65536, matching the config read in scheduleBottomAdRefresh. homeAdController is used
     * by onFirstVisible and showHomeAd.
     */
    @Override
    public void createPresenters(List list) {
        stepPresenter = new GoldPayAccountPresenter(getActivity());
        loginManager = new AccountHelper(getActivity());
        stepRewardManager = new StepRewardManager(getActivity());
        list.add(stepPresenter);
        list.add(loginManager);
        list.add(stepRewardManager);
        bottomAd = new BottomAdView(getActivity(), 120, 65536L, "walkbottomad", null, null, "pageBottom", "walkTab");
        list.add(bottomAd);
        homeAdController = new ExitAd(this, 2147483648L, "homeTabIn", "homeTabIn", "homeTabSplash", "homeTabSplash");
        list.add(homeAdController);
    }

    public boolean newDay;

    /**
     * Builds the tier tips for currentSteps and sets the button text, breathing effect and state
     * tag. Logged-out users see a login prompt. Logged-in users are in the keep-walking state
     * unless the step count has reached the reward tier and the selected index; otherwise the
     * button is claimable and an analytics bucket is reported.
     */
    public void updateStepButton() {
        WalkStepTipsBean bean = dashboardArc.createTips(stepRewardManager.getStepTargets(), stepPresenter.getSelectedIndex(), currentSteps);
        rewardStep = bean.getRewardStep();
        String content = bean.getMessage();
        lastStepCount = stepPresenter.getSelectedIndex();
        if (loginManager.isLoggedOut()) {
            startBreathe();
            ivBreatheIcon.setVisibility(View.GONE);
            breatheText.setText("请登录");
            breatheText.setEnabled(true);
            breatheText.setTag(R.string.az, 0);
            Analytics.track("stepButtonShow", "getStepCoinStatus", "loginStatus");
        } else {
            ivBreatheIcon.setVisibility(View.VISIBLE);
            breatheText.setText("领取红包奖励");
            // For example, with rewardStep 1000 and currentSteps 800, the button stays in
            // keep-walking state 2 and does not breathe.
            if (currentSteps < rewardStep || currentSteps < lastStepCount || rewardStep < lastStepCount) {
                stopBreathe();
                breatheText.setTag(R.string.az, 2);
                if (lastStepCount < bean.getMaxRewardStep()) {
                    content = bean.getMessage();
                }
                breatheText.setText(content);
                Analytics.track("stepButtonShow", "getStepCoinStatus", "keepMovingStatus");
            } else {
                Analytics.track("stepGetButtonShow");
                startBreathe();
                breatheText.setEnabled(true);
                // At or above the top tier the bean's message is shown; below it, the text names
                // the last tier step reached.
                if (currentSteps >= bean.getMaxRewardStep()) {
                    content = bean.getMessage();
                } else {
                    content = "已达成" + bean.getLastStep() + "步，快去领金币吧！";
                }
                breatheText.setTag(R.string.az, 1);
                Analytics.track("walkPlayShow", "walkPlay", "stepReach");
                int curStep = currentSteps;
                String type;
                // Buckets are 1500 steps wide and the lower bound is inclusive. For example, 1500
                // reports get1500StepRewardStatus and 3200 reports get3000StepRewardStatus.
                if (curStep < 1500) {
                    type = "get1StepRewardStatus";
                } else if (curStep < 3000) {
                    type = "get1500StepRewardStatus";
                } else if (curStep < 4500) {
                    type = "get3000StepRewardStatus";
                } else if (curStep < 6000) {
                    type = "get4500StepRewardStatus";
                } else {
                    type = "get6000StepRewardStatus";
                }
                Analytics.track("stepButtonShow", "getStepCoinStatus", type);
            }
        }
        // Only the first call pushes progress to the arc; later step changes are not sent to it
        // from here.
        if (firstUpdate) {
            onStatus(currentSteps);
            firstUpdate = false;
        }
    }

    /**
     * Removing the pending runnable before posting keeps at most one rotation queued; with one
     * text or none there is nothing to rotate.
     */
    public void startMarquee() {
        if (marqueeTexts.size() > 1) {
            uiHandler.removeCallbacks(marqueeRunnable);
            marqueeRunning = true;
            uiHandler.postDelayed(marqueeRunnable, 3000);
        }
    }

    /**
     * 设置滚动文案
     */
    public final Runnable marqueeRunnable = new Runnable() {
        @Override
        public void run() {
            // A run that is already queued when stopMarquee clears the flag exits here without
            // re-posting.
            if (!marqueeRunning) {
                return;
            }
            //设置内容
            newsIndex++;
            // The index goes up first and wraps with modulo. For example, with 3 texts the index
            // goes 1, 2, 3, showing texts 1, 2, 0, and is reset to 0 when it equals the size.
            tsWithdrawNews.setText(marqueeTexts.get(newsIndex % marqueeTexts.size()));
            if (newsIndex == marqueeTexts.size()) {
                newsIndex = 0;
            }
            startMarquee();
        }
    };

    /**
     * Created without a looper, so it posts to the looper of the thread that constructs the
     * fragment.
     */
    public Handler uiHandler = new Handler();

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Stops the rotation so it does not run while the page is off screen; onResume restarts it.
     */
    @Override
    public void onStop() {
        super.onStop();
        stopMarquee();
    }

    /**
     * Acts only for a logged-out user, sending them to login with a page-enter analytics event.
     */
    @Override
    public void onClick(View v) {
        if (loginManager.isLoggedOut()) {
            LoginActivity.start(getActivity());
            Analytics.track("userLoginShow", "pageEnter", "walkTabPage");
        }
    }

    /**
     * The toast is skipped when the activity is gone or finishing.
     */
    @Override
    public void showMessage(String error) {
        super.showMessage(error);
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ToastUtil.show(error);
    }

    @EventHandler(threadMode = ThreadMode.MAIN)
    public void onUserLevelChangeEvent(UserLevelChangeEvent event) {
    }

    /**
     * Clearing the flag lets the next lazyLoad with style 8 open the reward screens again.
     */
    @Override
    public void onPause() {
        super.onPause();
        Logger.d("DLog", WalkPageFragment.class.getSimpleName() + " onPause:" + redBagShown);
        redBagShown = false;

    }

    /**
     * Uses the same size guard as startMarquee; with a single text no rotation was ever queued.
     */
    public void stopMarquee() {
        if (marqueeTexts.size() > 1) {
            marqueeRunning = false;
            uiHandler.removeCallbacks(marqueeRunnable);
        }
    }

    public boolean marqueeRunning = false;

    @Override
    public void onAdClose() {
        if (adView != null) {
            adView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the stored coin total, always in the not-withdrawable style.
     */
    public final void refreshSignCount() {
        setWechatWithdrawState(false, String.valueOf(UserSessionManager.getInstance().loadCoins()));
    }

    /**
     * Switches the sign background, icon, label, label background and text colour between the
     * withdrawable and default looks, and shows num as the count.
     */
    public final void setWechatWithdrawState(boolean canWithdraw, String num) {
        Logger.d("walkPage", "setWechatWithdrawState isShow:" + canWithdraw + "==account:" + num);
        rlSignTips.setBackgroundResource(canWithdraw ? R.drawable.d4 : R.drawable.d2);
        mIvSignIcon.setImageResource(canWithdraw ? R.drawable.ql : R.drawable.p9);
        tvSignCount.setText(num);
        tvWechatWithdraw.setText(canWithdraw ? "可提现" : "微信提现");
        tvWechatWithdraw.setBackgroundResource(canWithdraw ? R.drawable.mj : R.drawable.d3);
        tvWechatWithdraw.setTextColor(Color.parseColor(canWithdraw ? "#FFFFFF" : "#957000"));
    }

    /**
     * Waits 500 ms after a withdraw screen closes, then continues the reward flow only if this tab
     * is still visible.
     */
    @EventHandler(threadMode = ThreadMode.MAIN)
    public void onEventRedBagRecommend(CloseWithdrawEvent event) {
        Logger.i("DLog", "onEventRedBagRecommend-------");
        ThreadPool.runUITask(new Runnable() {
            @Override
            public void run() {
                if (getUserVisibleHint()) {
                    checkRedBagAction();
                }
            }
        }, 500);
    }


    /**
     * The login state changes the button text and the coin display, so both are rebuilt.
     */
    @EventHandler(threadMode = ThreadMode.MAIN)
    public void onLogout(LogoutEvent event) {
        updateStepButton();
        refreshSignCount();
    }

    @EventHandler(threadMode = ThreadMode.MAIN)
    public void onLogin(LoginEvent event) {
        updateStepButton();
        refreshSignCount();
    }

    /**
     * Unbinds the service and stops the Lottie wheel, any sensor listener, both timers, the poll
     * loop and the bottom-ad reload before the view goes away. Removing message 0 stops the poll
     * from using the unbound proxy.
     */
    @Override
    public void onDestroyView() {
        if (getActivity() != null) {
            getActivity().unbindService(stepServiceConnection);
        }
        if (ivRedbagIcon4 != null) {
            ivRedbagIcon4.cancelAnimation();
        }
        if (sensorManager != null && sensorListener != null) {
            sensorManager.unregisterListener(sensorListener);
        }
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        if (redBagTimer != null) {
            redBagTimer.cancel();
        }
        if (sensorHandler != null) {
            sensorHandler.removeMessages(0);
        }
        cancelBottomAdRefresh();
        super.onDestroyView();
    }

    /**
     * With a null event or null function list, only the strategyTasks field is reloaded and the
     * adapter keeps its tasks; otherwise the adapter takes the event's list directly.
     */
    @EventHandler(threadMode = ThreadMode.MAIN)
    public void onSprotSortStrategyEvent(SortStrategyEvent event) {

        if (event == null || event.getFunctions() == null) {
            strategyTasks = ConfigManager.getInstance().getFunctionConfigs(32768L);
        } else {
            taskAdapter.setTasks(event.getFunctions());
        }
    }

    /**
     * A null or empty response leaves withdrawAmounts unchanged. Otherwise the list is created
     * once and then cleared and refilled, and its being non-null tells lazyLoad to skip the
     * account request.
     */
    @Override
    public void onAccountsLoaded(List<GoldPayAccountResponse> response) {
        if (response != null && !response.isEmpty()) {
            if (withdrawAmounts == null) {
                withdrawAmounts = new ArrayList<>();
            }
            withdrawAmounts.clear();
            for (GoldPayAccountResponse item : response) {
                withdrawAmounts.add(item.getWithdrawAmount());
            }
            refreshSignCount();
        }
    }

    /**
     * Persists that the notification was closed and asks the service to stop counting. Any
     * exception is swallowed, including a NullPointerException before the service connects.
     */
    @EventHandler(threadMode = ThreadMode.MAIN)
    public void onCloseNotifyEvent(NotificationCloseEvent event) {
        AppStorage.setNotificationClosed(true);
        try {
            stepService.stopCounting();
        } catch (Exception e) {
        }
    }

    @EventHandler(threadMode = ThreadMode.MAIN)
    public void onUpdateCoinsEvent(CoinsUpdateEvent event) {
        // The coin text refreshes for every coin update, whatever its type.
        refreshSignCount();
        // The step bag's coins (red-bag type 16) are in: the tier reached is rewarded.
        if (event.type == 16) {
            // Stores the last tier reached by the current step count as rewarded, then recomputes
            // the button from it.
            AppStorage.setRewardedSteps(dashboardArc.createTips(stepRewardManager.getStepTargets(),
                    stepPresenter.getSelectedIndex(), currentSteps).getLastStep());
            updateStepButton();
        }
    }

    /**
     * reloadConfig has no body, so the visible effect is the recomputed step button.
     */
    @EventHandler(threadMode = ThreadMode.MAIN)
    public void onConfigChanged(ConfigChangeEvent event) {
        Logger.w("bbbbb", "989898");
        reloadConfig();
        updateStepButton();
    }

    /**
     * Applies a strategy update under the same rules as loadConfig. The event key is matched
     * against config 199 values for 16 (walk packet), 32 (lucky packets) and 64 (floating packet).
     * A zero rate or count keeps the current value, and an unmatched key or a null item changes
     * nothing.
     */
    @EventHandler(threadMode = ThreadMode.MAIN)
    public void onStrategyLoaded(StrategyLoadedEvent event) {
        if (event.getAd() != null) {
            StrategyConfig.Item ad = event.getAd();
            if (TextUtils.equals(event.getKey(), ConfigManager.getInstance().getConfigValue(199, 16L))) {
                if (ad.getRate() != 0d && ad.getRate() != 0.) {
                    minStepCount = ad.getRate();
                }
                if (ad.getCount() != 0) {
                    dailyLimit1 = ad.getCount();
                }
            } else if (TextUtils.equals(event.getKey(), ConfigManager.getInstance().getConfigValue(199, 32L))) {
                if (ad.getRate() != 0d && ad.getRate() != 0.) {
                    cooldownMinutes = ad.getRate();
                }
                if (ad.getCount() != 0) {
                    dailyLimit2 = ad.getCount();
                }
            } else if (TextUtils.equals(event.getKey(), ConfigManager.getInstance().getConfigValue(199, 64L))) {
                if (ad.getRate() != 0d && ad.getRate() != 0.) {
                    suspendMinutes = ad.getRate();
                }
                if (ad.getCount() != 0) {
                    dailyLimit3 = ad.getCount();
                }

            }
        }
    }
}
