/*
 * Drives the "mine" tab. It shows the user header, the gold and money balances, a grid of withdraw
 * options, a time-limited video-coin packet and a bottom ad. AccountHelper, GoldModel and
 * BottomAdView are created as presenters, and results come back through the overridden view
 * callbacks, which write into the bound views. Each time the tab becomes visible it refreshes
 * gold, the header, the packet detail and the ad timer; when it hides it records lastGold so the
 * next visible pass can animate the gain. A gold gain plays through showFlyCoin, FlyCoinEndTask,
 * CoinShowTask and flyCoinAnimation, gated by isFlyingCoin. onDestroyView cancels the countdown,
 * the pending ad refresh and any running fly animators.
 */
package com.dormelin.go2.mvp.view.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.drawable.AnimationDrawable;
import android.os.CountDownTimer;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.components.BaseMvpActivity;
import com.evvemex.base.framework.BaseMvpFragment;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zentetec.common.utils.thread.ThreadPool;
import com.dormelin.go.R;
import com.dormelin.go2.bean.event.LogoutEvent;
import com.dormelin.go2.bean.event.UpdateLeastMoneyEvent;
import com.dormelin.go2.bean.event.UpdateUserInfoEvent;
import com.dormelin.go2.bean.request.GetNewRewardRequest;
import com.dormelin.go2.bean.request.MinePacketDetailRequest;
import com.dormelin.go2.bean.response.GetListBean;
import com.dormelin.go2.bean.response.GetMoneyListBean;
import com.dormelin.go2.bean.response.UserInfo;
import com.dormelin.go2.mvp.view.activity.LoginActivity;
import com.dormelin.go2.widget.ViewBottomNavigationNew;

import defaultpackage.AdConfig;
import defaultpackage.AdCloseConfig;
import defaultpackage.ToastUtil;
import defaultpackage.ConfigChangeEvent;
import defaultpackage.CoinResultDialogBuilder;
import defaultpackage.NotificationUtil;
import defaultpackage.FragmentDataProvider;
import defaultpackage.ScreenUtil;
import defaultpackage.EventBus;
import defaultpackage.CoinRecordReporter;
import defaultpackage.Logger;
import defaultpackage.TabSwitchEvent;
import defaultpackage.AppContext;
import defaultpackage.AccountHelper;
import defaultpackage.AdSession;
import defaultpackage.GoldModel;
import defaultpackage.BaseItemAdapter;
import defaultpackage.MoneyListAdapter;
import defaultpackage.Presenter;
import defaultpackage.ConfigManager;
import defaultpackage.UserLevelChangeEvent;
import defaultpackage.ConsentManager;
import defaultpackage.AnimationUtil;
import defaultpackage.Subscribe;
import defaultpackage.GoldTextBinder;
import defaultpackage.SessionManager;
import defaultpackage.UserSessionManager;
import defaultpackage.LimitCoinVideoAd;
import defaultpackage.AdContainerProvider3;
import defaultpackage.CoinFormatter;
import defaultpackage.BottomAdView;
import defaultpackage.MineView;
import defaultpackage.AdProvider;
import defaultpackage.Analytics;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * One fragment acts as presenter view, ad container provider, click listener for every entry row
 * and callback of the coin result dialog.
 */
public class MinePageFragment extends BaseMvpFragment implements FragmentDataProvider, MineView, AdContainerProvider3, View.OnClickListener, AdSession.Callback {

    /**
     * onAdShow shows this parent and onAdClose hides it; both return early while it is null.
     */
    @BindView(R.id.fj)
    public FrameLayout mAdParent;
    @BindView(R.id.s7)
    public RelativeLayout mCheckInNotice;
    /**
     * Dialog built by showVideoCoinDialog. The task posted 2 s later dismisses it before the video
     * ad plays.
     */
    public AlertDialog videoCoinDialog;
    /**
     * Account presenter created in createPresenters. It supplies the login checks for clicks and
     * the user info for the header.
     */
    public AccountHelper userInfoModel;
    @BindView(R.id.db)
    public ConstraintLayout mConstraintNewMoney;
    /**
     * Gold presenter holding the balance that is shown. It also sends the withdraw-list and
     * packet-detail requests, and it stays null until createPresenters runs.
     */
    public GoldModel goldModel;
    @BindView(R.id.t1)
    public RelativeLayout mRlLimitPacket;
    @BindView(R.id.a2p)
    public TextView mTvLoginDesc;
    @BindView(R.id.a63)
    public TextView mTvToLogin;
    @BindView(R.id.ux)
    public RelativeLayout mRlUserInfo;
    @BindView(R.id.u8)
    public RelativeLayout mRlSetting;
    @BindView(R.id.tb)
    public RelativeLayout mRlMyCoin;
    @BindView(R.id.ta)
    public RelativeLayout mRlMoneyStrategy;
    @BindView(R.id.sn)
    public RelativeLayout mRlGetMoney;
    @BindView(R.id.un)
    public RelativeLayout mRlTargetStep;
    @BindView(R.id.a2l)
    public TextView mTvLimitPacketDesc;
    @BindView(R.id.a6n)
    public TextView tvValueMyGold;
    @BindView(R.id.a6m)
    public TextView tvValueMoney;
    @BindView(R.id.a0h)
    public TextView tvCoinDialogValue;
    @BindView(R.id.a0l)
    public TextView tvCoinTitle;
    @BindView(R.id.jc)
    public ImageView mIvBtnMoney;
    @BindView(R.id.va)
    public RecyclerView mRvGetMoneyValue;
    /**
     * "+N coins" banner shown by showFlyCoin and hidden by FlyCoinEndTask.
     */
    @BindView(R.id.sm)
    public RelativeLayout rlFlyCoin;
    /**
     * Layer that holds the temporary coin ImageViews; flight coordinates are measured relative to
     * it.
     */
    @BindView(R.id.sb)
    public RelativeLayout rlContainer;
    /**
     * Start point of each coin's flight.
     */
    @BindView(R.id.jq)
    public ImageView ivCoinLab;
    /**
     * End point of each coin's flight.
     */
    @BindView(R.id.kz)
    public ImageView ivMyGold;
    @BindView(R.id.a1z)
    public TextView mTvGetMoneyExplanation;
    @BindView(R.id.ry)
    public FrameLayout mAdContainer;
    /**
     * Video ad built in initData. showVideoCoinDialog preloads it and plays it after the dialog
     * closes.
     */
    public LimitCoinVideoAd limitCoinVideoAd;
    /**
     * Created on the first showCoinResultDialog call and reused afterwards. onResume forwards to
     * it and onDestroyView releases it.
     */
    public AdSession coinResultDialog;
    public MoneyListAdapter moneyListAdapter;
    /**
     * At most one timer runs: startLimitCountDown cancels the previous one before it creates a new
     * one.
     */
    public CountDownTimer limitCountDown;
    /**
     * Path animators of coins still in flight. Each is removed when its set ends, and
     * onDestroyView cancels whatever is left.
     */
    public List<ValueAnimator> flyAnimators = new ArrayList<>();
    /**
     * The same list instance backs moneyListAdapter, so it is changed in place and the adapter is
     * notified rather than the list being replaced. It holds only items whose isNew is not 1.
     */
    public List<GetListBean> withdrawItems = new ArrayList<>();
    /**
     * Loads the bottom ad with a width of the screen width in dp minus 32 and a second size 8
     * less. On a 360 dp screen that gives 328 and 320. startUpdateAdTimer posts this task and
     * cancelUiTasks removes it.
     */
    public Runnable adRefreshTask = () -> {
        if (null == this.bottomAd) return;
        int adWidth = ScreenUtil.getScreenWidthDp() - 32;

        this.bottomAd.load(getActivity(), adWidth, adWidth - 8);
    };
    /**
     * Frame animations of coins in flight; each one is stopped and removed when its flight ends.
     */
    public List<AnimationDrawable> coinAnimations = new ArrayList<>();
    public BottomAdView bottomAd;
    /**
     * Replaced on every flyCoinAnimation call, and read by the update listeners on each frame. All
     * coins therefore follow the path built most recently, which is measured from the same two
     * views each time.
     */
    public PathMeasure flyPathMeasure;
    /**
     * Scratch [x, y] array that getPosTan fills on every frame of every coin.
     */
    public float[] posBuffer = new float[2];
    /**
     * True until the first visible pass runs; that pass sets the gold text directly, and later
     * passes animate the gain.
     */
    public boolean goldVisible = true;
    public boolean isFirstIn;
    /**
     * Set once a countdown has started. While it is false, every visible pass asks for the packet
     * detail again.
     */
    public boolean limitTimeStarted;
    /**
     * Only when this is true does a click on the limit packet open the video-coin dialog.
     */
    public boolean videoCoinReady;
    /**
     * Gold recorded when the tab was hidden; updateGold(true) animates the difference from it.
     */
    public int lastGold;
    /**
     * Set by presenter callbacks; the click on the limit packet passes them to
     * showVideoCoinDialog.
     */
    public int coinReward, coinRewardLimit;
    public NotificationPermissionDialogFragment notificationDialog;

    @Override
    public int getContentLayoutId() {
        return R.layout.aw;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dq;
    }

    @Override
    public void showLimitPacket(boolean show) {
        if (show) {
            // Each visibility change in this class is followed by the matching VdsAgent call so
            // the GrowingIO agent sees the same change.
            mRlLimitPacket.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mRlLimitPacket, View.VISIBLE);
        } else {
            mRlLimitPacket.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mRlLimitPacket, View.GONE);
        }
    }

    @Override
    public void setCoinRewardLimit(int coinCount) {
        coinRewardLimit = coinCount;
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onWithdrawList(GetMoneyListBean item) {
        // Splits the server list. Items flagged isNew == 1 only set hasNewMoneyTask; all other
        // items refill withdrawItems in the order received.
        List<GetListBean> getListBeans = item.getWithdrawLists();
        //分别保存list 和 isNew的任务
        withdrawItems.clear();
        for (GetListBean getListBean : getListBeans) {
            if (getListBean.getIsNew() == 1) {
                // Nothing in this method resets the flag to false; only the UpdateLeastMoneyEvent
                // handler clears it.
                hasNewMoneyTask = true;
            } else {
                withdrawItems.add(getListBean);
            }
        }
        // The new-user entry shows only when a new item exists and the consent flag does not hide
        // it.
        int visibility = hasNewMoneyTask && !ConsentManager.isNewMoneyEntryHidden() ? View.VISIBLE : View.GONE;
        mConstraintNewMoney.setVisibility(visibility);
        VdsAgent.onSetViewVisibility(mConstraintNewMoney, visibility);
        // Below 1000 coins earned today the button gets the earn-coins image and the goToGetCoins
        // tag. At 1000 or more it gets the cash image and the cash0.3 tag. The event is tracked
        // only when a new item exists.
        if (CoinRecordReporter.getInstance(getActivity()).getTodayCoins() < 1000) {
            mIvBtnMoney.setImageResource(R.drawable.ly);
            if (hasNewMoneyTask) {
                Analytics.track(
                        "CashNewUseronlyShow",
                        "buttonStatus", "goToGetCoins"
                );
            }
        } else {
            mIvBtnMoney.setImageResource(R.drawable.lz);
            if (hasNewMoneyTask) {
                Analytics.track(
                        "CashNewUseronlyShow",
                        "buttonStatus", "cash0.3"
                );
            }
        }
        // The adapter is null before initView builds it. The items are still kept in withdrawItems
        // and appear once the adapter wraps that list.
        if (moneyListAdapter != null) moneyListAdapter.notifyDataSetChanged();

    }

    public boolean hasNewMoneyTask;

    /**
     * timeLeft is in milliseconds. A positive value marks the packet as not ready and sets the
     * first-show flag. Zero or less makes it ready at once.
     */
    @Override
    public void startLimitCountDown(Long timeLeft) {
        limitTimeStarted = true;
        if (timeLeft > 0) {
            videoCoinReady = false;
            ConsentManager.setMineLimitPacketFirstShow(true);
        } else {
            videoCoinReady = true;
        }
        if (limitCountDown != null) {
            limitCountDown.cancel();
        }
        // Ticks every 1000 ms. For a timeLeft of 0 or less, the platform CountDownTimer calls
        // onFinish directly from start(), so the text switches to the claim label straight away.
        limitCountDown = new CountDownTimer(timeLeft, 1000) {
            @Override
            public void onTick(long l) {
                // The label updates only while the tab is visible to the user; the timer itself
                // keeps counting.
                if (MinePageFragment.this.getUserVisibleHint()) {
                    mTvLimitPacketDesc.setText(formatCountDown(l));
                }
            }

            @Override
            public void onFinish() {
                // The flag is set only when a positive countdown starts and is cleared here, so
                // the entrance-show event is tracked once per countdown that actually ran.
                if (ConsentManager.isMineLimitPacketFirstShow()) {
                    Analytics.track("videoCoinEntranceShow");
                    Logger.debug("giomaidian", "videoCoinEntranceShow");
                }
                videoCoinReady = true;
                mTvLimitPacketDesc.setText("去领取");
                ConsentManager.setMineLimitPacketFirstShow(false);
            }
        };
        limitCountDown.start();
    }

    @Override
    public void onAdShow(boolean highlight, boolean canClean) {
        if (null == mAdParent) return;
        mAdParent.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mAdParent, View.VISIBLE);
        if (highlight) mAdParent.setBackgroundResource(R.drawable.ih);
        else mAdParent.setBackground(null);
    }

    @Override
    public void onRewardResult(int multiplier, int myCoins, int reward, boolean success) {

    }

    @Override
    public void setCoinReward(int coinCount) {
        coinReward = coinCount;
    }

    @Override
    public void onLimitCoinReward(int coinCount) {
        // The type argument only matters when the result dialog is first created; later calls
        // update the existing dialog.
        showCoinResultDialog(123, coinCount, "limitTimeCoin");
        Analytics.track("videoCoinVideoResult");
    }


    public void showNotificationPermissionDialog() {
        // Skipped when the dialog was already shown, when notifications are enabled, or while an
        // instance is visible. That last check stops repeated visible passes from stacking copies.
        if (ConsentManager.isShowNotificationDialog() || NotificationUtil.isNotificationEnabled(getActivity())) {
            return;
        }
        if (notificationDialog != null && notificationDialog.isVisible()) {
            return;
        }
        // 创建 DialogFragment 实例
        notificationDialog = NotificationPermissionDialogFragment.newInstance();

        // 设置为不可取消
        notificationDialog.setCancelable(false);

        // 显示 Dialog
        FragmentManager fragmentManager = getFragmentManager();
        notificationDialog.show(fragmentManager, "NotificationPermissionDialogFragment");
        VdsAgent.showDialogFragment(notificationDialog, fragmentManager, "NotificationPermissionDialogFragment");
    }


    /**
     * Called through AdSession.Callback, because showCoinResultDialog registers this fragment on
     * the result dialog; closing it refreshes the bottom ad.
     */
    @Override
    public boolean onDialogDismiss(int i) {
        bottomAd.refresh();
        return false;
    }

    @Override
    public void refreshView() {
        // Guards the case where the views are not bound. Unlike onWithdrawList, the visibility
        // here ignores hasNewMoneyTask and follows only the consent flag.
        if (mConstraintNewMoney != null) {
            int visibility = !ConsentManager.isNewMoneyEntryHidden() ? View.VISIBLE : View.GONE;
            mConstraintNewMoney.setVisibility(visibility);
            VdsAgent.onSetViewVisibility(mConstraintNewMoney, visibility);
            if (CoinRecordReporter.getInstance(getActivity()).getTodayCoins() < 1000) {
                mIvBtnMoney.setImageResource(R.drawable.ly);
            } else {
                mIvBtnMoney.setImageResource(R.drawable.lz);
            }
        }
    }

    @Override
    public void initData() {
        // Fetches the withdraw list first; the limit-coin video ad is built afterwards.
        requestNewReward();

        limitCoinVideoAd = new LimitCoinVideoAd(getActivity(),
                AdCloseConfig.getInstance().getConfig().getVideoAdId(), 16777216L, AdConfig.class, null,
                "limitCoinVideoad", null);
        limitCoinVideoAd.setTrackInfo("coinGet", "limitTimeCoin");
        limitCoinVideoAd.setAdProvider(AdProvider.getDefault());
        limitCoinVideoAd.setListener(new LimitCoinVideoAd.Listener() {
            @Override
            public void onReward(int value, int coins, boolean multi) {
                MinePacketDetailRequest minePacketDetailRequest = new MinePacketDetailRequest();
                minePacketDetailRequest.setAppname(AppContext.getAppName());
                minePacketDetailRequest.setUserUuid(UserSessionManager.getInstance().getUser().getUserUuid());
                goldModel.refreshPacketDetail(minePacketDetailRequest);
            }

            @Override
            public void onError(int times) {
                // Any ad error only shows a toast; the packet state is left as it was.
                ToastUtil.show(R.string.ag);
            }
        });
    }

    public final void requestNewReward() {
        // Does nothing while the fragment has no view, for example when the hint changes before
        // the view is created.
        if (getView() == null) return;
        GetNewRewardRequest request = new GetNewRewardRequest();
        request.setAppname(AppContext.getAppName());
        request.setUserUuid(UserSessionManager.getInstance().getUser().getUserUuid());
        goldModel.requestWithdrawList(request);
    }

    @Override
    public void initView(View view) {
        mRlLimitPacket.setOnClickListener(this);
        rlFlyCoin.setOnClickListener(this);
        mRlMyCoin.setOnClickListener(this);
        mRlGetMoney.setOnClickListener(this);
        mRlMoneyStrategy.setOnClickListener(this);
        mCheckInNotice.setOnClickListener(this);
        mRlTargetStep.setOnClickListener(this);
        mRlSetting.setOnClickListener(this);
        mRlUserInfo.setOnClickListener(this);
        mConstraintNewMoney.setOnClickListener(this);
        // Every row registered here is routed to onClick, which switches on the view id.
        mTvGetMoneyExplanation.setOnClickListener(this);

        refreshUserInfoText();
        GoldTextBinder.bind(tvValueMyGold, tvValueMoney);
        showMessage("myTabPage");

        // Three-column grid backed directly by withdrawItems.
        moneyListAdapter = new MoneyListAdapter(R.layout.ev, withdrawItems);
        mRvGetMoneyValue.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mRvGetMoneyValue.setAdapter(moneyListAdapter);
        moneyListAdapter.setOnItemClickListener(new BaseItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseItemAdapter baseQuickAdapter, View view, int position) {
                GetListBean item = (GetListBean) baseQuickAdapter.getItem(position);
                // Items whose status is not 1 ignore the click entirely, and no selection is set
                // for them.
                if (1 != item.getStatus()) {
                    return;
                }
                // When gold is below the item price, an error dialog offers to go back to the home
                // tab; otherwise the withdraw page opens, or the login page if the user is signed
                // out. The item becomes selected in both cases.
                if (goldModel.getGold() < item.getPrice()) {
                    Dialog dialog = new GetMoneyErrorDialog(getActivity(), new GetMoneyErrorDialog.Callback() {
                        @Override
                        public void onGoEarnCoins() {
                            MinePageFragment.this.goHome();
                        }
                    });
                    dialog.show();
                    VdsAgent.showDialog(dialog);
                } else {
                    openGetMoneyPage(userInfoModel);
                }
                moneyListAdapter.setSelectedId(item.getId());
                moneyListAdapter.notifyDataSetChanged();
            }

        });
        isFirstIn = shouldShowOnce();
        // isFirstIn only feeds the ifFirst property of this page-show event.
        Analytics.track(
                "newPageShow",
                "ifFirst", isFirstIn ? "Firstin" : "UnFirstin",
                "pageEnter", "myTabPage"
        );
        SessionManager.getInstance().put("page", new String[]{"page", "page_mine"});
    }

    public final void goHome() {
        Activity activity = getActivity();
        // Skipped while the activity is gone or finishing. The bottom navigation is looked up in
        // the host activity, and its tab 0 is selected when it exists.
        if (null != activity && !activity.isFinishing()) {
            ViewBottomNavigationNew viewBottomNavigation = activity.findViewById(R.id.by);
            if (null != viewBottomNavigation) viewBottomNavigation.setCurrentTab(0);
        }
    }

    @Override
    public void initListener(View view) {

    }

    public void openGetMoneyPage(AccountHelper accountHelper) {
        // Signed-in users get the withdraw fragment in place of this one; everyone else is sent to
        // login. The cast requires the host to be a BaseMvpActivity.
        if (accountHelper.isLoggedIn()) {
            ((BaseMvpActivity) getActivity()).replaceFragment(this, GetMoneyFragment.newInstance());
        } else {
            LoginActivity.start(getActivity());
        }
    }

    public void showCoinDetail() {
        ((BaseMvpActivity) getActivity()).replaceFragment(this, MyCoinDetailFragment.newInstance());
    }

    @Override
    public void onAdClose() {
        if (null == mAdParent) return;
        mAdParent.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mAdParent, View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogout(LogoutEvent event) {
        // Redraws the header and gold without animation, then refetches the withdraw list for the
        // new account state.
        refreshUserInfoText();

        updateGold(false);
        requestNewReward();
    }

    @Override
    public void createPresenters(List<Presenter> presenters) {
        userInfoModel = new AccountHelper(getActivity());
        goldModel = new GoldModel(getActivity());
        presenters.add(userInfoModel);
        presenters.add(goldModel);

        // The pair 120 and 32768L is also used by startUpdateAdTimer to look up this ad's show
        // delay.
        bottomAd = new BottomAdView(getActivity(), 120, 32768L,
                "mepagebottomad", null, null, "pageBottom", "mineTab");
        presenters.add(bottomAd);
    }


    @Override
    public void onDestroyView() {
        // Cleanup runs before super.onDestroyView so it happens while the fields are still set.
        cancelUiTasks();
        if (limitCountDown != null) {
            limitCountDown.cancel();
        }
        if (coinResultDialog != null) {
            coinResultDialog.release();
        }
        if (flyAnimators != null && flyAnimators.size() != 0) {
            for (ValueAnimator valueAnimator : flyAnimators) {
                // Listeners are removed before cancel() so the cancel does not call them again.
                valueAnimator.removeAllUpdateListeners();
                valueAnimator.removeAllListeners();
                valueAnimator.cancel();
            }
        }
        super.onDestroyView();
    }

    public final void cancelUiTasks() {
        // Removes pending posts of adRefreshTask only. Used when the tab hides and when the view
        // is destroyed.
        ThreadPool.removeUITaskCallbacks(adRefreshTask);
    }

    /**
     * Set by showFlyCoin and cleared by FlyCoinEndTask. A gain that arrives during the 600 ms
     * banner window is ignored by showFlyCoin, and the gold text is not updated for it.
     */
    public boolean isFlyingCoin = false;

    @Override
    public void onResume() {
        super.onResume();
        Logger.debug("minePageFragment", "onResume");
        if (coinResultDialog != null) {
            coinResultDialog.onResume();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before the view exists; in that case only super runs.
        if (getView() == null) return;
        Logger.debug("minePageFragment", "setUserVisibleHint" + String.valueOf(isVisibleToUser));
        if (isVisibleToUser) {
            // Refetches only when the list is still empty, so an existing grid is not reloaded on
            // every visit.
            if (withdrawItems.isEmpty()) {
                requestNewReward();
            }
            this.showNotificationPermissionDialog();
            // Runs 100 ms later on the UI thread; it depends on goldModel and the gold text being
            // ready.
            ThreadPool.runUITask(new Runnable() {
                @Override
                public void run() {
                    if (goldModel != null && tvValueMyGold != null) {
                        // The first pass sets the text directly. Later passes animate the gain:
                        // hidden at 500 and shown again at 620 gives a diff of 120, so "+120"
                        // flies with two coins. goldVisible then stays false.
                        if (goldVisible) {
                            updateGold(false);
                        } else {
                            updateGold(true);
                        }
                        goldVisible = false;
                    }
                    refreshUserInfoText();
                    if (!limitTimeStarted) {
                        MinePacketDetailRequest minePacketDetailRequest = new MinePacketDetailRequest();
                        minePacketDetailRequest.setAppname(AppContext.getAppName());
                        minePacketDetailRequest.setUserUuid(UserSessionManager.getInstance().getUser().getUserUuid());
                        goldModel.requestPacketDetail(minePacketDetailRequest);
                    }
                }
            }, 100);

            bottomAd.refresh();

            startUpdateAdTimer();
        } else {
            // Stores the current gold so the next visible pass can compute the gain.
            if (goldModel != null) lastGold = goldModel.getGold();
            cancelUiTasks();
        }
    }

    public boolean isFirstLoad = true;

    public final void startUpdateAdTimer() {
        long time = 0;
        if (!isFirstLoad) {
            // The first call posts adRefreshTask with no delay. Later calls wait adShowDelay
            // seconds times 1000, so 30 gives 30000 ms; a missing config item gives 0.
            AdConfig.AdConfigItem adConfigItem = ConfigManager.getInstance().getAdConfigItem(120, 32768L);
            if (null != adConfigItem) {
                time = adConfigItem.getAdShowDelay() * 1000L;
            }
        } else {
            isFirstLoad = false;
        }
        ThreadPool.runUITask(adRefreshTask, time);
    }

    // 格式化为 mm:ss
    public final String formatCountDown(long time) {
        // 125999 ms becomes 125 s, which is 2 min and 5 s, giving "02:05". Leftover milliseconds
        // are dropped, so 999 shows "00:00". Minutes are not capped, so 100 minutes gives
        // "100:00".
        long totalSeconds = time / 1000;
        long totalMinutes = totalSeconds / 60;
        long dM = totalMinutes / 10;
        long dM1 = totalMinutes % 10;

        long seconds = totalSeconds % 60;
        long dS = seconds / 10;
        long dS1 = seconds % 10;
        return "" + dM + dM1 + ":" + dS + dS1;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // The GrowingIO agent is told about the click before the switch runs.
        VdsAgent.onClick(this, view);

        switch (view.getId()) {
            case R.id.tb:
                // Signed-out users are sent to login and the method returns, so the coinClick
                // event is not tracked.
                if (userInfoModel.needLogin()) {
                    LoginActivity.start(getActivity());
                    Analytics.track("userLoginShow", "pageEnter", "myTabPage");
                    return;
                }
                showCoinDetail();
                Analytics.track("coinClick", "pageEnter", "myTabPage");
                break;
            case R.id.t1:
                // The click is tracked even while the countdown is still running, and then no
                // dialog opens.
                if (videoCoinReady) {
                    showVideoCoinDialog(getCoinReward(), getCoinRewardLimit());
                }
                Analytics.track("videoCoinEntranceClick");
                break;
            case R.id.sn:
                if (userInfoModel.needLogin()) {
                    LoginActivity.start(getActivity());
                    Analytics.track("userLoginShow", "pageEnter", "myTabPage");
                    return;
                }
                int todayCoins = CoinRecordReporter.getInstance(getActivity()).getTodayCoins();
                // Withdrawing needs a login and 1000 coins earned today; otherwise onFailure shows
                // the reason.
                if (todayCoins >= 1000) {
                    openGetMoneyPage(userInfoModel);
                    Analytics.track("cashClick", "pageEnter", "myTabPage");
                } else {
                    onFailure("今天赚够1000金币才可提现");
                }
                break;
            case R.id.a1z:
                // 跳转兑换金额说明
                ((BaseMvpActivity) getActivity()).replaceFragment(this, GetMoneyExplanationFragment.newInstance());
                break;
            case R.id.db:
                // There is no login gate here because openGetMoneyPage sends signed-out users to
                // login itself. Under 1000 coins today the click goes to the home tab instead.
                todayCoins = CoinRecordReporter.getInstance(getActivity()).getTodayCoins();
                if (todayCoins >= 1000) {
                    openGetMoneyPage(userInfoModel);
                    Analytics.track(
                            "CashNewUseronlyClick",
                            "buttonStatus", "cash0.3"
                    );
                } else {
                    // 跳转赚金币
                    goHome();
                    Analytics.track(
                            "CashNewUseronlyClick",
                            "buttonStatus", "goToGetCoins"
                    );
                }
                break;
            case R.id.ux:
                if (userInfoModel.isLoggedIn()) {
                    ((BaseMvpActivity) getActivity()).replaceFragment(this, PersonPageFragment.newInstance());
                } else {
                    LoginActivity.start(getActivity());
                    Analytics.track("userLoginShow", "pageEnter", "myTabPage");
                }
                break;
            case R.id.s7:
                if (userInfoModel.needLogin()) {
                    LoginActivity.start(getActivity());
                    Analytics.track("userLoginShow", "pageEnter", "myTabPage");
                    return;
                }
                break;
            case R.id.un:
                if (userInfoModel.needLogin()) {
                    LoginActivity.start(getActivity());
                    Analytics.track("userLoginShow", "pageEnter", "myTabPage");
                    return;
                }
                // Posts a switch to tab 0 on the event bus after the login gate.
                EventBus.getDefault().post(new TabSwitchEvent(0));
                break;
            case R.id.u8:
                ((BaseMvpActivity) getActivity()).replaceFragment(this, SettingFragment.newInstance());
                break;
            case R.id.ta:
                ((BaseMvpActivity) getActivity()).replaceFragment(this, MakeMoneyStrategyFragment.newInstance());
                break;
        }
    }

    public void showVideoCoinDialog(int reward, int maxCoins) {
        // Passes the current ad-closed state to the ad and preloads it while the dialog is on
        // screen.
        limitCoinVideoAd.setAdClosed(AdProvider.isAdClosed());
        limitCoinVideoAd.preload();
        View dialogView = View.inflate(getActivity(), R.layout.f_, null);
        TextView tvCoins = dialogView.findViewById(R.id.zd);
        TextView coins = dialogView.findViewById(R.id.a31);
        TextView value = dialogView.findViewById(R.id.a34);

        // The dialog shows the reward, the total gold and its money value from CoinFormatter.
        String rewardStr = String.valueOf(reward);
        tvCoins.setText(rewardStr);
        String totalCoins = String.valueOf(goldModel.getGold());
        coins.setText(totalCoins);
        String valueStr = String.valueOf(CoinFormatter.toMoney(goldModel.getGold()));
        value.setText(valueStr);

        videoCoinDialog = new AlertDialog.Builder(getActivity(), R.style.ey)
                .setView(dialogView)
                .show();
        // Back and outside touches cannot close the dialog; only the posted task does.
        videoCoinDialog.setCanceledOnTouchOutside(false);
        videoCoinDialog.setCancelable(false);
        ThreadPool.runUITask(new Runnable() {
            @Override
            public void run() {
                // After 2000 ms the dialog is dismissed and the video ad starts.
                videoCoinDialog.dismiss();
                limitCoinVideoAd.show(1, 0, 0, 0);
                Analytics.track("videoCoinVideoPlay");
            }
        }, 2000);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateUserInfoEvent event) {
        // Events without user info are ignored.
        if (event.getUserInfo() == null) return;
        refreshUserInfoText();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateLeastMoneyEvent event) {
        // Amounts of zero or less are ignored.
        if (event.amount <= 0) return;
        boolean remove = false;
        if (withdrawItems != null) {
            for (GetListBean bean : withdrawItems) {
                if (event.amount == bean.getAmount()) {
                    // Only the first item with a matching amount is removed. The break right after
                    // remove keeps the for-each iterator from throwing
                    // ConcurrentModificationException.
                    withdrawItems.remove(bean);
                    remove = true;
                    break;
                }
            }
        }
        if (remove) {
            if (moneyListAdapter != null) moneyListAdapter.notifyDataSetChanged();
        } else {
            // When no regular item matches, the new-user entry is hidden and its flag is cleared
            // instead.
            hasNewMoneyTask = false;
            mConstraintNewMoney.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mConstraintNewMoney, View.GONE);
        }
    }

    @Override
    public int[] getAdLayoutConfig() {
        return new int[]{85, 0, 30, 0, 4};
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserLevelChangeEvent(UserLevelChangeEvent event) {
        // Requests the packet detail again for the current user.
        MinePacketDetailRequest minePacketDetailRequest = new MinePacketDetailRequest();
        minePacketDetailRequest.setAppname(AppContext.getAppName());
        minePacketDetailRequest.setUserUuid(UserSessionManager.getInstance().getUser().getUserUuid());
        goldModel.requestPacketDetail(minePacketDetailRequest);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConfigChanged(ConfigChangeEvent event) {
        // Same refresh as logout: header, gold without animation, then the withdraw list.
        refreshUserInfoText();
        updateGold(false);
        requestNewReward();
    }


    public void refreshUserInfoText() {
        // Returns while the views are unbound.
        if (mTvToLogin == null || mTvLoginDesc == null) return;
        UserInfo userInfo = userInfoModel.getUserInfo();
        // With no user info, both lines show the default strings d0 and d1.
        if (userInfo == null) {
            mTvToLogin.setText(getString(R.string.d0));
            mTvLoginDesc.setText(getString(R.string.d1));
        } else if (userInfo.getRoleId() == 2) {
            mTvToLogin.setText(userInfo.getName());
            mTvLoginDesc.setText(getString(R.string.d0));
        } else {
            // For other roles, a logged-in user sees the name and invitation code; otherwise the
            // default strings show.
            if (userInfoModel.isLoggedIn()) {
                mTvToLogin.setText(userInfo.getName());
                mTvLoginDesc.setText("我的账号: " + userInfo.getInvatitionCode());
            } else {
                mTvToLogin.setText(getString(R.string.d0));
                mTvLoginDesc.setText(getString(R.string.d1));
            }
        }
    }

    public int getCoinReward() {
        return coinReward;
    }

    public int getCoinRewardLimit() {
        return coinRewardLimit;
    }

    @Override
    public void updateGold(boolean animate) {
        if (animate) {
            // Only a positive gain since lastGold flies coins; the text is then updated when each
            // coin lands. A zero or negative diff sets the text directly.
            int diff = goldModel.getGold() - lastGold;
            if (diff > 0) {
                // The coin count is always 2, whatever the size of the gain.
                showFlyCoin(diff, 2);
            } else {
                tvValueMyGold.setText(String.valueOf(goldModel.getGold()));
                double value = CoinFormatter.toMoney(goldModel.getGold());
                // The money value is a double formatted with %s, so 1.5 shows as "¥ 1.5".
                tvValueMoney.setText(String.format("¥ %s", value));
            }
        } else {
            tvValueMyGold.setText(String.valueOf(goldModel.getGold()));
            double value = CoinFormatter.toMoney(goldModel.getGold());
            tvValueMoney.setText(String.format("¥ %s", value));
        }
    }

    public final void showFlyCoin(int coinDifference, int coinCount) {
        // Only one burst runs at a time; FlyCoinEndTask clears the flag when the banner ends.
        if (isFlyingCoin) return;
        isFlyingCoin = true;
        rlFlyCoin.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(rlFlyCoin, View.VISIBLE);
        // Brought to front so the banner draws above the rest of the page.
        rlFlyCoin.bringToFront();
        tvCoinDialogValue.setText("+" + coinDifference + "金币");
        // The banner stays up for 600 ms. The coins then start at 600 and 800 ms and each flies
        // for 880 ms, so the last one lands about 1680 ms after this call.
        ThreadPool.runUITask(new FlyCoinEndTask(this, coinCount), 600);
    }


    public final void flyCoinAnimation(final boolean isLast, int index) {
        // Each call adds a new ImageView with its own frame animation to rlContainer and removes
        // it when its flight ends.
        final ImageView view = new ImageView(getActivity());
        final AnimationDrawable animationDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.c2);
        coinAnimations.add(animationDrawable);
        view.setImageDrawable(animationDrawable);
        // With WRAP_CONTENT and no rules the view sits at the container's top-left, so the
        // translations below equal positions inside rlContainer.
        RelativeLayout.LayoutParams refLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rlContainer.addView(view, refLp);
        animationDrawable.start();

        int[] vRoot = new int[2];
        rlContainer.getLocationInWindow(vRoot);

        int[] startPos = new int[2];
        ivCoinLab.getLocationInWindow(startPos);

        int[] endPos = new int[2];
        ivMyGold.getLocationInWindow(endPos);


        // Window coordinates minus the container's origin give local ones. A container at (0, 200)
        // and a coin source at (100, 800) give a start of (100, 600).
        float startX = startPos[0] - vRoot[0];
        float startY = startPos[1] - vRoot[1];
        float endX = endPos[0] - vRoot[0];
        float endY = endPos[1] - vRoot[1];

        Path path = new Path();
        path.moveTo(startX, startY);
        // The control point lies halfway across at the start's height, so the coin leaves almost
        // horizontally and then bends toward the gold icon.
        path.quadTo((startX + endX) / 2, startY, endX, endY);

        flyPathMeasure = new PathMeasure(path, false);
        // Animates the distance along the path from 0 to its length. getPosTan turns each distance
        // into the x and y used as translation.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, flyPathMeasure.getLength());
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (float) valueAnimator.getAnimatedValue();
                flyPathMeasure.getPosTan(value, posBuffer, null);
                view.setTranslationX(posBuffer[0]);
                view.setTranslationY(posBuffer[1]);
            }
        });

        flyAnimators.add(valueAnimator);

        AnimatorSet flyAnimatorSet = new AnimatorSet();
        // index % 3 picks one of three scale and rotation sets. Indices start at 1, so a two-coin
        // burst uses cases 1 and 2.
        switch (index % 3) {
            case 0:
                flyAnimatorSet.playTogether(
                        ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.85f, 0.6f), // 尺寸缩小
                        ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.85f, 0.6f),
                        ObjectAnimator.ofFloat(view, "rotation", 0, 45, 90, 180), // 旋转
                        valueAnimator
                );
                break;
            case 1:
                flyAnimatorSet.playTogether(
                        ObjectAnimator.ofFloat(view, "scaleX", 0.85f, 0.7f, 0.5f),
                        ObjectAnimator.ofFloat(view, "scaleY", 0.85f, 0.7f, 0.5f),
                        ObjectAnimator.ofFloat(view, "rotation", 60, 90, 120, 180),
                        valueAnimator
                );
                break;
            case 2:
                flyAnimatorSet.playTogether(
                        ObjectAnimator.ofFloat(view, "scaleX", 0.8f, 0.7f, 0.6f),
                        ObjectAnimator.ofFloat(view, "scaleY", 0.8f, 0.7f, 0.6f),
                        ObjectAnimator.ofFloat(view, "rotation", 25, 50, 75, 150),
                        valueAnimator
                );
                break;
        }

        // The 880 ms duration applies to every child animation, including the path animator.
        flyAnimatorSet.setDuration(880);
        flyAnimatorSet.start();
        // Added right after start(), which still works because the end callback comes on a later
        // frame.
        flyAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Drops the coin's tracking entries and view. It then counts the gold text up to
                // the current gold and only then writes the money text, which happens once per
                // landed coin.
                flyAnimators.remove(valueAnimator);
                AnimationUtil.stop(animationDrawable);
                coinAnimations.remove(animationDrawable);
                rlContainer.removeView(view);
                Logger.info("removeView：", "飞金币了。。");
                AnimationUtil.animateNumber(tvValueMyGold, goldModel.getGold(), 0L, new AnimationUtil.Callback() {
                    @Override
                    public void onEnd() {
                        double value = CoinFormatter.toMoney(goldModel.getGold());
                        tvValueMoney.setText("¥ " + value);
                    }
                });
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }


    public final void showCoinResultDialog(int type, int coinCount, String resultType) {
        // The first call builds the dialog with the given type and registers this fragment as its
        // callback. Later calls ignore type and update the same dialog through a builder with type
        // 110.
        if (coinResultDialog == null) {
            coinResultDialog = new CoinResultDialogBuilder(getActivity(), type)
                    .setCoins(coinCount)
                    .setDoubleReward(false)
                    .setTrackInfo("coinResultBottom", resultType)
                    .setCallback(this)
                    .build();
            coinResultDialog.show();
        } else {
            new CoinResultDialogBuilder(getActivity(), 110)
                    .setCoins(coinCount)
                    .setDoubleReward(false)
                    .setTrackInfo("coinResultBottom", resultType)
                    .update(coinResultDialog)
                    .show();
        }
    }

    @Override
    public void showLoading() {

    }


    @Override
    public ViewGroup getAdContainerView() {
        // The container that the ad provider fills.
        return mAdContainer;
    }

    /**
     * The static accessors below let the task classes and other code reach fields and methods of a
     * given fragment. Each setter returns the value it stored.
     */
    public static MoneyListAdapter getMoneyListAdapter(MinePageFragment minePageFragment) {
        return minePageFragment.moneyListAdapter;
    }

    public static PathMeasure getFlyPathMeasure(MinePageFragment minePageFragment) {
        return minePageFragment.flyPathMeasure;
    }

    public static float[] getPosBuffer(MinePageFragment minePageFragment) {
        return minePageFragment.posBuffer;
    }

    public static List getFlyAnimators(MinePageFragment minePageFragment) {
        return minePageFragment.flyAnimators;
    }

    public static boolean isGoldVisible(MinePageFragment minePageFragment) {
        return minePageFragment.goldVisible;
    }

    public static AlertDialog getVideoCoinDialog(MinePageFragment minePageFragment) {
        return minePageFragment.videoCoinDialog;
    }

    public static LimitCoinVideoAd getLimitCoinVideoAd(MinePageFragment minePageFragment) {
        return minePageFragment.limitCoinVideoAd;
    }

    public static List getCoinViews(MinePageFragment minePageFragment) {
        return minePageFragment.coinAnimations;
    }

    public static GoldModel getGoldModel(MinePageFragment minePageFragment) {
        return minePageFragment.goldModel;
    }

    public static boolean isLimitTimeStarted(MinePageFragment minePageFragment) {
        return minePageFragment.limitTimeStarted;
    }

    public static AccountHelper getUserInfoModel(MinePageFragment minePageFragment) {
        return minePageFragment.userInfoModel;
    }

    public static void goHome(MinePageFragment minePageFragment) {
        minePageFragment.goHome();
    }

    public static boolean setVideoCoinReady(MinePageFragment minePageFragment, boolean videoCoinReady) {
        minePageFragment.videoCoinReady = videoCoinReady;
        return videoCoinReady;
    }

    /**
     * FlyCoinEndTask calls this with false to re-arm showFlyCoin.
     */
    public static boolean setFlyingCoin(MinePageFragment minePageFragment, boolean isFlyingCoin) {
        minePageFragment.isFlyingCoin = isFlyingCoin;
        return isFlyingCoin;
    }

    /**
     * CoinShowTask calls this to start one coin's flight.
     */
    public static void startFlyCoin(MinePageFragment minePageFragment, boolean isLast, int index) {
        minePageFragment.flyCoinAnimation(isLast, index);
    }

    public static String formatCountDownStatic(MinePageFragment minePageFragment, long millisUntilFinished) {
        return minePageFragment.formatCountDown(millisUntilFinished);
    }

    public static boolean setGoldVisible(MinePageFragment minePageFragment, boolean b) {
        minePageFragment.goldVisible = b;
        return b;
    }
}
