/*
 * Runs a shake-for-red-envelope screen that shows the cash balance, the coin count, a three-step
 * progress bar toward a cash envelope and a rotating line of withdrawal tips. The shake button and
 * the cash icon are throttled to one accepted tap per second and then handed to
 * RedEnvelopeManager, which reports back through the AdListener4/AdListener2 callbacks such as
 * onFirstShakeResult, onShakeResult and showBasicRedEnvelope. Shakes that go through requestShake
 * first try to show an ad through the ExitAd presenter. Progress is read from the
 * RedEnvelopeManager2 singleton by refreshState, which reruns on resume, on dialog-close and
 * leap-animation events, and after a cash-icon receive. createPresenters must run before initData
 * and any click, because those use shakeTask, redEnvelopeManager and accountHelper without null
 * checks.
 */
package com.dormelin.go2.mvp.view.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.evvemex.base.framework.BaseMvpFragment;
import com.gyf.immersionbar.ImmersionBar;
import com.zentetec.common.utils.thread.ThreadPool;
import com.dormelin.go.R;
import com.dormelin.go2.bean.event.ActivityEndEvent;
import com.dormelin.go2.bean.event.BasicRedEnvelopeEvent;
import com.dormelin.go2.bean.event.LoginEvent;
import com.dormelin.go2.mvp.view.activity.AccountWithdrawalActivity;
import com.dormelin.go2.mvp.view.activity.LoginActivity;
import com.dormelin.go2.mvp.view.activity.RulesActivity;
import com.dormelin.go2.mvp.view.dialog.ActivityEndsDialog;
import com.dormelin.go2.mvp.view.dialog.BasicRedEnvelopeFrontDialog;
import com.dormelin.go2.mvp.view.dialog.CashProgressBarDialog;
import com.dormelin.go2.mvp.view.dialog.CashWithdrawalDialog;
import com.dormelin.go2.mvp.view.dialog.FirstRedEnvelopeDialog;
import com.dormelin.go2.mvp.view.dialog.RedEnvelopeCeilingDialog;

import defaultpackage.UpHomeEvent;
import defaultpackage.CoinsUpdateEvent;
import defaultpackage.DelayedTask;
import defaultpackage.ExitAd;
import defaultpackage.RedEnvelopeLeapEvent;
import defaultpackage.AdManager;
import defaultpackage.AccountHelper;
import defaultpackage.AdListener2;
import defaultpackage.AppLogger;
import defaultpackage.Presenter;
import defaultpackage.RedEnvelopeManager;
import defaultpackage.AppStorage;
import defaultpackage.Subscribe;
import defaultpackage.UserSessionManager;
import defaultpackage.CloseDialogEvent;
import defaultpackage.AdListener4;
import defaultpackage.FlyAnimationHelper;
import defaultpackage.AnimationFactory;
import defaultpackage.RedEnvelopeManager2;
import defaultpackage.Analytics;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class ShakeRedEnvelopeFragment extends BaseMvpFragment implements AdListener4, AdListener2 {

    @BindView(R.id.of)
    public LinearLayout mRemind;
    @BindView(R.id.he)
    public ImageView mImgCashRedIcon;
    @BindView(R.id.a08)
    public TextView mCashAmount;
    @BindView(R.id.a18)
    public TextView mTvDaysReminder;
    @BindView(R.id.a3_)
    public TextView mNumberOfGoldCoins;
    @BindView(R.id.a1u)
    public TextView mFrequency;
    @BindView(R.id.a1w)
    public TextView mTvReceive;
    @BindView(R.id.a0_)
    public TextView mTvCashRedEnvelopeTips;
    @BindView(R.id.i3)
    public ImageView mShakeReceiveCash;
    @BindView(R.id.ys)
    public TextSwitcher mTextSwitcher;
    @BindView(R.id.a78)
    public TextView mWithdraw;
    @BindView(R.id.a28)
    public TextView mGoldCoinExchange;
    @BindView(R.id.p7)
    public LottieAnimationView mLottieAnim;
    @BindView(R.id.s5)
    public RelativeLayout mRlCashLayout;
    @BindView(R.id.sr)
    public RelativeLayout mRlGoldCoinExchange;

    /**
     * Found by hand in initView rather than bound; its background must be an AnimationDrawable
     * because startShakeAnimation casts it.
     */
    public ImageView shakeBackground;
    /**
     * Null until startShakeAnimation first runs, so every stop path checks it before use.
     */
    public AnimationDrawable shakeAnimation;

    public RedEnvelopeManager redEnvelopeManager;
    /**
     * Set when the fragment goes from visible to hidden and never cleared in this class, so every
     * later visible hint skips the first-envelope check and the home-ad reset.
     */
    public boolean pendingHidden;
    public AccountHelper accountHelper;

    @BindView(R.id.z7)
    public TextView mRuleDescription;

    @BindView(R.id.cu)
    public ViewGroup ctlParent;
    @BindView(R.id.gw)
    public ProgressBar mProgressBar;

    @BindView(R.id.hs)
    public View v_start_point;

    @BindView(R.id.a55)
    public TextView mTvStageOne;
    @BindView(R.id.a57)
    public TextView mTvStageTwo;
    @BindView(R.id.a56)
    public TextView mTvStageThree;

    /**
     * Counts switches; the tip on screen is tips.get(switchIndex % tips.size()).
     */
    public int switchIndex = 0; // 切换的下标
    public Handler handler = new Handler();
    /**
     * Lets a switchRunnable that is already queued return without rotating once cancelSwitch has
     * run.
     */
    public boolean isSwitching = false; // 是否正在切换
    /**
     * Set by refreshState when the day or open count is -1; the next visible hint resets the
     * first-big-envelope flag and clears this.
     */
    public boolean needsRefresh;
    public String entranceScene;
    /**
     * Only ever assigned true, and only after the early return in setUserVisibleHint, so it
     * records that the fragment has been shown at least once.
     */
    public boolean isVisibleToUser;

    /**
     * Kept so onDestroyView can cancel it; showReceiveState replaces it with a new instance on
     * every call.
     */
    public Animation cashIconAnimation;

    /**
     * Shared by the shake button and the cash icon, so a tap on one blocks a tap on the other
     * within the same second.
     */
    public long lastClickTime;
    public ExitAd shakeTask;

    public List<String> tips = new ArrayList<>();

    /**
     * The arguments bundle is empty, so initView finds no EntranceScene unless a caller adds that
     * key afterwards.
     */
    public static ShakeRedEnvelopeFragment newInstance() {
        Bundle args = new Bundle();
        ShakeRedEnvelopeFragment fragment = new ShakeRedEnvelopeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.e7;
    }

    @SuppressLint("SetTextI18n")
    public final void updateCashAndCoins() {
        BigDecimal decimal = RedEnvelopeManager2.getInstance().getCashAmount();
        if (decimal != null) {
            mCashAmount.setText(decimal.toString() + "元");
        }

        if (redEnvelopeManager != null) {
            mNumberOfGoldCoins.setText(redEnvelopeManager.getCoinCount() + "个");
        }

    }


    @Override
    public void initView(View view) {
        // Must run after binding, since ctlParent is passed as the status bar's parent view.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarView(R.id.a7r, ctlParent)
                .init();

        shakeBackground = view.findViewById(R.id.ka);
        startLottieAnimation();

        // updateBalance is called before updateCashAndCoins so the label reads the singleton after
        // that refresh.
        RedEnvelopeManager2.getInstance().recordEnterTime(System.currentTimeMillis());
        updateExpiryReminder();
        RedEnvelopeManager2.getInstance().updateBalance();

        updateCashAndCoins();

        // 检查现金数据有效性
        refreshState();

        Bundle bundle = getArguments();

        // With EntranceScene "HomeShake" the fragment raises its own visible hint, which logs the
        // show event and, once presenters exist, runs the first-envelope check.
        if (bundle != null) {
            entranceScene = bundle.getString("EntranceScene");
            if (!TextUtils.isEmpty(entranceScene) && TextUtils.equals(entranceScene,
                    "HomeShake")) {
                setUserVisibleHint(true);
            }
        }

        // setUserVisibleHint posts a task that sets this flag back to false 2000 ms after the
        // first visible hint.
        AppStorage.setHomeAdShow(true);
    }

    @Override
    public void initData() {
        loadTips();
        setupTextSwitcher();
        shakeTask.loadAd(getActivity());
        // All five click targets share initListener, which picks its branch by comparing the
        // clicked view by reference.
        mRuleDescription.setOnClickListener(this::initListener);
        mRlGoldCoinExchange.setOnClickListener(this::initListener);
        mRlCashLayout.setOnClickListener(this::initListener);
        mShakeReceiveCash.setOnClickListener(this::initListener);
        mImgCashRedIcon.setOnClickListener(this::initListener);
    }


    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void initListener(View view) {
        if (view == mRuleDescription) {
            RulesActivity.startActivity(getActivity());
        }
        if (view == mRlCashLayout) {
            Analytics.onEvent("WithdrawCash");
            // Both payout entries send a logged-out user to LoginActivity instead of opening the
            // withdrawal screen.
            if (accountHelper.needLogin()) {
                LoginActivity.start(getActivity());
            }else {
                CashWithdrawalDialog.show(getActivity());
            }
        }
        //金币兑换现金
        if (view == mRlGoldCoinExchange) {
            if (accountHelper.needLogin()) {
                LoginActivity.start(getActivity());
            } else {
                AccountWithdrawalActivity.startActivity(getActivity(), 0, "ShakeRedPacket");
            }
        }



        if (view == mShakeReceiveCash) { // 摇一摇获取现金红包
            // A rejected tap still moves lastClickTime forward, so taps every 600 ms after the
            // first accepted one are all rejected until a full second passes.
            if (!isClickAllowed()) {
                return;
            }
            Analytics.onEvent("ShakeRedPacketClick", "ifFirst", AppStorage.consumeWidgetFirst(
                    "ShakeRedPacketClick") ? "Firstin" : "UnFirstin");
            // Tapping stops the idle shake animation and clears the leave flag, so it will not
            // replay on later visible hints until onDestroy sets the flag again.
            if (shakeAnimation != null && shakeAnimation.isRunning()) {
                AppStorage.setLeave(false);
                shakeBackground.setVisibility(View.GONE);
                shakeAnimation.stop();
            }
            // With invalid data the flag is set to true and then read back negated, so
            // checkFirstRedEnvelope always receives false on this path.
            if (isDataInvalid()) {
                // 如果数据无效,则重置为第一次获取大红包的状态
                AppStorage.setTheFirstBigRedEnvelope(true);
                redEnvelopeManager.checkFirstRedEnvelope(!AppStorage.isTheFirstBigRedEnvelope());
                return;
            }
            redEnvelopeManager.receiveRedEnvelope(true, true);
        }

        if (view == mImgCashRedIcon) {
            if (!isClickAllowed()) {
                return;
            }
            // A positive open count means the envelope is ready, so the tap preloads an AdManager
            // ad and opens the progress dialog instead of receiving.
            int bigRedEnvelopeStatus = RedEnvelopeManager2.getInstance().getOpenCount();
            if (bigRedEnvelopeStatus > 0) {
                AdManager.getInstance().loadAd(getActivity());
                CashProgressBarDialog.show(getActivity());
                return;
            }

            if (isDataInvalid()) {
                // 如果数据无效,则重置为第一次获取大红包的状态
                AppStorage.setTheFirstBigRedEnvelope(true);
                redEnvelopeManager.checkFirstRedEnvelope(!AppStorage.isTheFirstBigRedEnvelope());
                return;
            }
            redEnvelopeManager.receiveRedEnvelope(false, true);
            // Redraws the progress bar and stage labels right after the receive request.
            refreshState();

        }
    }

    @Override
    public void createPresenters(List<Presenter> presenters) {
        redEnvelopeManager = new RedEnvelopeManager(getActivity());
        accountHelper = new AccountHelper(getActivity());
        shakeTask = new ExitAd(this, 2147483648L, "ShakeTabIn", "ShakeTabIn",
                "shakeResult", "shake");
        presenters.add(shakeTask);
        presenters.add(redEnvelopeManager);
        presenters.add(accountHelper);
    }

    /**
     * -1 from either getter marks unusable data; refreshState applies the same test before
     * drawing.
     */
    public final boolean isDataInvalid() {
        int day = RedEnvelopeManager2.getInstance().getDay();
        int open = RedEnvelopeManager2.getInstance().getOpenCount();
        return day == -1 || open == -1;
    }

    public boolean isClickAllowed() {
        // Example: lastClickTime 0 and taps at 5000, 5400 and 6500 ms give allowed, rejected (400
        // ms gap), allowed (1100 ms gap).
        long currentTime = System.currentTimeMillis();
        boolean allowed = (currentTime - lastClickTime) >= 1000; // 1秒限制
        lastClickTime = currentTime;
        return allowed;
    }


    // 计算并更新距离过期的天数
    public final void updateExpiryReminder() {
        long currentTimeMillis = System.currentTimeMillis();
        int daysUntilExpiration = RedEnvelopeManager2.getInstance().getElapsedDays(currentTimeMillis);
        switch (daysUntilExpiration) {
            case 1:
                mTvDaysReminder.setText("(2天后过期)");
                break;
            case 2:
                mTvDaysReminder.setText("(1天后过期)");
                break;
            default:
                mTvDaysReminder.setText("(3天后过期)");
                break;
        }
    }


    // 状态1： 第一次进来
    public final void showStartState() {
        // Counter 3 with progress 0; the stage labels and the receive button are hidden.
        mTvCashRedEnvelopeTips.setVisibility(View.GONE);
        mRemind.setVisibility(View.VISIBLE);
        mFrequency.setText("3");
        mTvStageOne.setVisibility(View.GONE);
        mTvStageTwo.setVisibility(View.GONE);
        mTvStageThree.setVisibility(View.GONE);
        mProgressBar.setProgress(0);
        mTvReceive.setVisibility(View.GONE);

        // The current animation is read before the image is swapped back to the idle drawable and
        // then cancelled, so a leftover receive animation stops.
        Animation existingAnimation = mImgCashRedIcon.getAnimation();
        mImgCashRedIcon.setImageResource(R.drawable.ne);
        if (existingAnimation != null) {
            existingAnimation.cancel();
        }
    }

    // 状态2：摇一次
    public final void showSecondState() {
        // Counter 2 with progress 30 and the first stage label visible.
        mTvCashRedEnvelopeTips.setVisibility(View.GONE);
        mRemind.setVisibility(View.VISIBLE);
        mFrequency.setText("2");
        mTvStageOne.setVisibility(View.VISIBLE);
        mTvStageTwo.setVisibility(View.GONE);
        mTvStageThree.setVisibility(View.GONE);
        mProgressBar.setProgress(30);
        mTvReceive.setVisibility(View.GONE);

        Animation existingAnimation = mImgCashRedIcon.getAnimation();
        mImgCashRedIcon.setImageResource(R.drawable.ne);
        if (existingAnimation != null) {
            existingAnimation.cancel();
        }
    }

    // 状态3：摇两次
    public final void showThirdState() {
        // Counter 1 with progress 60 and the second stage label visible.
        mTvCashRedEnvelopeTips.setVisibility(View.GONE);
        mRemind.setVisibility(View.VISIBLE);
        mFrequency.setText("1");
        mTvStageOne.setVisibility(View.GONE);
        mTvStageTwo.setVisibility(View.VISIBLE);
        mTvStageThree.setVisibility(View.GONE);
        mProgressBar.setProgress(60);
        mTvReceive.setVisibility(View.GONE);

        Animation existingAnimation = mImgCashRedIcon.getAnimation();
        mImgCashRedIcon.setImageResource(R.drawable.ne);
        if (existingAnimation != null) {
            existingAnimation.cancel();
        }
    }

    // 状态4：摇三次 点击领取
    public final void showReceiveState() {
        // The tips line replaces the counter row, so mFrequency is left as it was; progress is 100
        // and the receive button shows.
        mTvCashRedEnvelopeTips.setVisibility(View.VISIBLE);
        mRemind.setVisibility(View.GONE);

        mTvStageOne.setVisibility(View.GONE);
        mTvStageTwo.setVisibility(View.GONE);
        mTvStageThree.setVisibility(View.VISIBLE);
        mProgressBar.setProgress(100);
        mTvReceive.setVisibility(View.VISIBLE);

        // A new animation is built and started on each call, then the icon switches to the ready
        // drawable.
        cashIconAnimation = AnimationFactory.create(2);
        mImgCashRedIcon.startAnimation(cashIconAnimation);
        mImgCashRedIcon.setImageResource(R.drawable.nh);

    }

    // 刷新逻辑
    public final void refreshState() {
        // A positive open count wins over the day value; -1 in either value only sets needsRefresh
        // and leaves the screen and expiry text untouched.
        int day = RedEnvelopeManager2.getInstance().getDay();
        int open = RedEnvelopeManager2.getInstance().getOpenCount();

        if (day == -1 || open == -1) {
            needsRefresh = true;
            return;
        }

        updateExpiryReminder();
        if (open > 0) {
            showReceiveState();
            return;
        }

        if (day == 15) {
            showStartState();
            return;
        }

        // Days below 15 are raised by one before the modulo: day 12 gives 13 and remainder 2
        // (start), 13 gives 1 (second), 14 gives 0 (third), and 0 gives 14%3 = 2 (start).
        if (day < 15) {
            day++;
        }

        // A day above 15 is not raised and makes the remainder negative, for example 17 gives -2,
        // so no branch runs and the current display stays.
        int remainder = (15 - day) % 3;
        if (remainder == 2) {
            showStartState();
        } else if (remainder == 1) {
            showSecondState();
        } else if (remainder == 0) {
            showThirdState();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogin(LoginEvent events) {
        AppLogger.log("onLogin", "登录成功回调");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpProgressView(CloseDialogEvent event) {
        refreshState();
        updateCashAndCoins();

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The show event is logged on every visible hint, even before presenters exist, and
        // AppStorage.consumeWidgetFirst picks first or repeat.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            Analytics.onEvent("ShakeRedPacketShow", "ifFirst", AppStorage.consumeWidgetFirst(
                    "ShakeRedPacketShow") ? "Firstin" : "UnFirstin", "entrance",
                    AppStorage.getShakeRedEnvelopeEntrance());
        }
        // Hidden hints only record the visible-to-hidden change and then return at the next check.
        if (this.isVisibleToUser && !isVisibleToUser) {
            pendingHidden = true;
        }
        if (!isVisibleToUser || redEnvelopeManager == null) {
            return;
        }
        this.isVisibleToUser = isVisibleToUser;
        if (needsRefresh) {
            AppStorage.setTheFirstBigRedEnvelope(true);
            needsRefresh = false;
        }
        // The leave flag is set in onDestroy, so a visible hint after a destroyed instance plays
        // the idle shake animation.
        if (AppStorage.isLeave()) {
            startShakeAnimation();
        }

        // Because pendingHidden is never cleared, this block runs only for visible hints that come
        // before the first hide.
        if (!pendingHidden) {
            redEnvelopeManager.checkFirstRedEnvelope(!AppStorage.isTheFirstBigRedEnvelope());
            ThreadPool.runUITask(new Runnable() {
                @Override
                public void run() {
                    AppStorage.setHomeAdShow(false);
                }
            }, 2000);
        }


    }

    /**
     * Start is skipped when the drawable is already running, so repeated visible hints do not
     * restart it.
     */
    public final void startShakeAnimation() {
        shakeBackground.setVisibility(View.VISIBLE);
        shakeAnimation = (AnimationDrawable) shakeBackground.getBackground();
        if (!shakeAnimation.isRunning()) {
            shakeAnimation.start();
        }
    }

    @Override
    public void onDestroyView() {
        if (shakeAnimation != null && shakeAnimation.isRunning()) {
            shakeBackground.setVisibility(View.GONE);
            shakeAnimation.stop();
        }

        if (cashIconAnimation != null) {
            cashIconAnimation.cancel();
            mImgCashRedIcon.clearAnimation();
        }
        stopLottieAnimation();
        super.onDestroyView();
    }

    /**
     * The listener added here does nothing, and stopLottieAnimation removes all listeners; a
     * repeat count of -1 makes Lottie loop without end.
     */
    public final void startLottieAnimation() {
        mLottieAnim.setVisibility(View.VISIBLE);
        mLottieAnim.setAnimation("shakeredenvelope.json");
        mLottieAnim.useHardwareAcceleration();
        mLottieAnim.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
            }
        });
        mLottieAnim.playAnimation();
        mLottieAnim.setRepeatCount(-1);
    }

    public final void stopLottieAnimation() {
        if (mLottieAnim != null) {
            mLottieAnim.cancelAnimation();
            mLottieAnim.removeAllAnimatorListeners();
        }
    }

    // 摇一摇获取金币或者现金红包
    @Override
    public void triggerShake() {
        requestShake(true, false);
    }


    public final void setupTextSwitcher() {
        mTextSwitcher.setInAnimation(
                AnimationUtils.loadAnimation(getContext(), R.anim.v));
        mTextSwitcher.setOutAnimation(
                AnimationUtils.loadAnimation(getContext(), R.anim.w));
        // ViewSwitcher asks this factory for its child TextViews, which are bold, single-line,
        // centred and ellipsized in the middle with 25 px side padding.
        mTextSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView mText = new TextView(getContext());
                mText.setSingleLine();
                mText.setTextSize(14); // 字体大小
                mText.setTypeface(Typeface.DEFAULT_BOLD); // 字体风格
                mText.setTextColor(Color.parseColor("#A96A37"));
                mText.setEllipsize(TextUtils.TruncateAt.MIDDLE); // 控制字体截取位置
                mText.setSingleLine(); // 设置单行显示
                mText.setGravity(Gravity.CENTER);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT);
                params.gravity = Gravity.CENTER;
                mText.setLayoutParams(params);
                mText.setPadding(25, 0, 25, 0);
                return mText;
            }
        });
    }


    // 开启
    public void scheduleSwitch() {
        // Removing any pending callback first stops repeat calls from loadTips and onResume from
        // stacking; a single tip never rotates.
        if (tips.size() > 1) {
            handler.removeCallbacks(switchRunnable); // 防止重复添加
            isSwitching = true;
            handler.postDelayed(switchRunnable, 3000); // 每隔3秒切换
        }
    }

    // 停止
    public void cancelSwitch() {
        // Like scheduleSwitch, this does nothing for zero or one tip.
        if (tips.size() > 1) { // 当列表有多条内容时才停止
            isSwitching = false;
            handler.removeCallbacks(switchRunnable);
        }
    }

    // 切换的具体逻辑
    public final Runnable switchRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isSwitching)
                return; // 如果不是切换状态，则返回
            switchIndex++;
            mTextSwitcher.setText(
                    tips.get(switchIndex % tips.size()));
            if (switchIndex == tips.size()) {
                switchIndex = 0;
            }
            // Each run queues the next, giving a 3-second loop until cancelSwitch or a false
            // isSwitching ends it.
            scheduleSwitch(); // 重新安排下一次切换
        }
    };

    // 自定义数据
    public final void loadTips() {
        // Entries are appended on every call; initData calls this once per view creation.
        tips.add("徐x力 成功提现100元");
        tips.add("李x鸿 成功提现100元");
        tips.add("张x游 成功提现200元");
        tips.add("王x武 成功提现100元");
        tips.add("欧x薇 成功提现100元");
        tips.add("郑x生 成功提现100元");
        tips.add("胡x生 成功提现200元");

        if (tips.size() == 1) {
            mTextSwitcher.setText(tips.get(0));
            switchIndex = 0;
        }

        if (tips.size() > 1) {
            // The first tip is posted one second later, and scheduleSwitch posts the first
            // rotation at three seconds.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mTextSwitcher.setText(tips.get(0));
                    switchIndex = 0;
                }
            }, 1000);
            mTextSwitcher.setInAnimation(
                    AnimationUtils.loadAnimation(getContext(), R.anim.v));
            mTextSwitcher.setOutAnimation(
                    AnimationUtils.loadAnimation(getContext(), R.anim.w));
            scheduleSwitch();
        }


    }

    @Override
    public void lazyLoad() {
        // redEnvelopeManager comes from createPresenters, which runs before this.
        super.lazyLoad();
        redEnvelopeManager.loadData();
    }


    @Override
    public void onResume() {
        super.onResume();
        updateCashAndCoins();
        refreshState();
        scheduleSwitch();
    }

    @Override
    public void onStop() {
        super.onStop();
        cancelSwitch();
    }


    @Override
    public void onDestroy() {
        // Sets the flag that makes the next visible hint play the idle shake animation.
        AppStorage.setLeave(true);
        super.onDestroy();
    }


    @Override
    public void showBasicRedEnvelope(String brandName, boolean isCoin, boolean isFirst) {
        BasicRedEnvelopeFrontDialog.show(getActivity(), brandName, isCoin, isFirst);
    }

    @Override
    public void showCeilingDialog() {
        RedEnvelopeCeilingDialog.showRedEnvelopeCeilingDialog(getActivity());
    }

    @Override
    public void onAdLoad(String s) {
    }

    @Override
    public void onTipShown(String s) {

    }

    @Override
    public void onTipDismissed(String s) {

    }

    @Override
    public void onFirstShakeResult(boolean isShake) {
        if (isShake) {
            AppStorage.setTheFirstBigRedEnvelope(false);
            FirstRedEnvelopeDialog.show(getActivity());
        }else {
            redEnvelopeManager.receiveRedEnvelope(true, false);
        }
    }

    @Override
    public void onShakeResult(boolean isShake) {
        if (isShake) {
            requestShake(true, true);
        }
    }




    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpHome(UpHomeEvent upHomeEvent) {

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateCoinsEvent(CoinsUpdateEvent coinsUpdateEvent) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(UserSessionManager.getInstance().loadCoins()).append("个");
        mNumberOfGoldCoins.setText(buffer);
    }

    public final void requestShake(boolean isRepeat, boolean isFinish) {
        // isFinish picks the step after the ad: true checks the first envelope with false, false
        // opens ActivityEndsDialog; isRepeat is not read here.
        DelayedTask afterAd = new DelayedTask(1) {

            @Override
            public void run() {
                if (isFinish) {
                    redEnvelopeManager.checkFirstRedEnvelope(false);
                }else {
                    ActivityEndsDialog.show(getActivity());
                }
            }
        };
        // Where no ad will show, the shake goes on without one.
        if (!shakeTask.showAd(getActivity(), afterAd)) {
            afterAd.onComplete();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActivityEndEvent(ActivityEndEvent event) {
        // The singleton is reset, rebalanced and cleared before the labels are redrawn, so the
        // screen shows the values after the reset.
        RedEnvelopeManager2.getInstance().reset();
        RedEnvelopeManager2.getInstance().updateBalance();
        RedEnvelopeManager2.getInstance().clearRecords();
        updateCashAndCoins();
        AppStorage.setIsActivityEnd(true);
        redEnvelopeManager.checkFirstRedEnvelope(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBasicRedEnvelope(BasicRedEnvelopeEvent event) {
         // An event that asks for an ad only clears the activity-end flag; any other event
         // requests a receive with (true, false).
         if (event.isOpenAd()){
             AppStorage.setIsActivityEnd(false);
         }else {
             redEnvelopeManager.receiveRedEnvelope(true, false);
         }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRedEnvelopeLeapAnim(RedEnvelopeLeapEvent event) {
        // Progress is redrawn first, then a fly animation runs inside ctlParent from v_start_point
        // to the cash amount label, passing 5 to the helper.
        refreshState();
        FlyAnimationHelper.startFlyAnimation(getContext(), 5, ctlParent, v_start_point, mCashAmount);
    }


}
