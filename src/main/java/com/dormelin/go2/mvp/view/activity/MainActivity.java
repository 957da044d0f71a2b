/*
 * Hosts the app's five-page home screen: a pager that cannot be swiped, whose pages are picked
 * from a bottom navigation bar, by intent extras and by event-bus events. initViews builds the
 * page fragments once and wires tab selection, which moves the pager, records analytics and may
 * show a feed ad limited to one per five seconds through showAd. Lifecycle methods register and
 * remove broadcast receivers for date change, connectivity and the home watcher. Update, login and
 * config results arrive as events or presenter callbacks and lead back into queryUserConfig. On
 * the tab pages the back key is intercepted for a double-press exit, ExitAppAdActivity, or a daily
 * step-by-step retention flow kept in AppStorage.
 */
package com.dormelin.go2.mvp.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.KeyEvent;
import android.view.View;

import com.components.BaseMvpActivity;
import com.components.NetworkChangeReceiver;
import com.evvemex.base.framework.BaseMvpFragment;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.gyf.immersionbar.ImmersionBar;
import com.zentetec.common.utils.thread.ThreadPool;
import com.dormelin.go.R;
import com.dormelin.go2.MyApplication;
import com.dormelin.go2.bean.PlayGuideStrategyBeanManager;
import com.dormelin.go2.bean.RetailStyleBean;
import com.dormelin.go2.bean.event.CloseAppEvent;
import com.dormelin.go2.bean.event.OtherDeviceLoginEvent;
import com.dormelin.go2.bean.request.QueryConfigRequest;
import com.dormelin.go2.bean.response.UserInfo;
import com.dormelin.go2.mvp.view.dialog.RetailUserDialog;
import com.dormelin.go2.mvp.view.fragment.AnswerQuestionFragment;
import com.dormelin.go2.mvp.view.fragment.IdiomFragment;
import com.dormelin.go2.mvp.view.fragment.OtherDeviceLoginDialogFragment;
import com.dormelin.go2.mvp.view.fragment.ScrapCardListFragment;
import com.dormelin.go2.mvp.view.fragment.SettingFragment;
import com.dormelin.go2.mvp.view.fragment.ShakeRedEnvelopeFragment;
import com.dormelin.go2.mvp.view.fragment.TurntableFragment;
import com.dormelin.go2.mvp.view.fragment.WalkPageFragment;
import com.dormelin.go2.receiver.HomeWatcherReceiver;
import com.dormelin.go2.update.AppUpdateDialog;
import com.dormelin.go2.update.CheckUpdateResultEvent;
import com.dormelin.go2.widget.ViewBottomNavigation;
import com.dormelin.go2.widget.ViewPagerSlideForbid;

import defaultpackage.AccountHelper;
import defaultpackage.AccountPresenter;
import defaultpackage.AdListener2;
import defaultpackage.AdProvider;
import defaultpackage.Analytics;
import defaultpackage.AppContext;
import defaultpackage.AppEventBus;
import defaultpackage.AppStorage;
import defaultpackage.DateChangedEvent;
import defaultpackage.DateUtils2;
import defaultpackage.DelayedTask;
import defaultpackage.DeviceRiskChecker;
import defaultpackage.EventSubscriber;
import defaultpackage.EventTracker;
import defaultpackage.ExitAd;
import defaultpackage.ExitEvent;
import defaultpackage.IdiomTabEvent;
import defaultpackage.ImmersionHost;
import defaultpackage.LoginPresenter;
import defaultpackage.LoginView;
import defaultpackage.Logger;
import defaultpackage.PlayEvent;
import defaultpackage.PresenterProvider;
import defaultpackage.Presenter;
import defaultpackage.RefreshEvent;
import defaultpackage.RefreshEvent2;
import defaultpackage.SdkInitializer;
import defaultpackage.SignInAdLoader;
import defaultpackage.StepRewardManager;
import defaultpackage.TaskRequestEvent;
import defaultpackage.ToastUtil;
import defaultpackage.UserLevelChangeEvent;
import defaultpackage.UserSessionManager;

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * As a LoginView, it receives the logged-in user through onUserInfoUpdated. The AdListener2
 * callbacks are left empty.
 */
public class MainActivity extends BaseMvpActivity implements ImmersionHost,
        PresenterProvider, LoginView, View.OnClickListener, AdListener2 {

    public IdiomFragment idiomFragment;
    public AnswerQuestionFragment answerQuestionFragment;
    public TurntableFragment turntableFragment;
    // home返回
    public static HomeWatcherReceiver homeWatcherReceiver;
    /**
     * Set in createPresenters. onResume asks it whether the account is valid and finishes the
     * activity when it is not.
     */
    public AccountPresenter pageInfoPresenter;
    /**
     * Set in createPresenters and loaded at the end of initViews when the risk check passes.
     */
    public SignInAdLoader pushPresenter;
    public ShakeRedEnvelopeFragment shakeRedEnvelopeFragment;
    // 首页
    public WalkPageFragment walkPageFragment;
    /**
     * Set in createPresenters. showAd drives it, and onDestroy destroys it when it is not null.
     */
    public ExitAd adPresenter;
    /**
     * queryUserConfig asks it whether a user is logged in before starting a login check.
     */
    public AccountHelper immersionPresenter;
    /**
     * Its checkLogin is started by queryUserConfig only when no user is logged in.
     */
    public LoginPresenter updatePresenter;
    // 配置
    public StepRewardManager queryConfigPresenter;
    //设置
    public SettingFragment settingFragment;

    /**
     * Set true in initViews. onWindowFocusChanged uses it to select tab 0 only on the first focus
     * gain.
     */
    public boolean isFirstWindowFocus;
    public ViewBottomNavigation bottomNavigation;
    // 用于记录最近一次展示广告信息流的时间，用于广告展示间隔控制
    public long lastAdShowTime = 0;
    /**
     * Loaded from AppStorage in initViews. It is cleared on the first click of tab 1, so the
     * Firstin click event is sent at most once per activity.
     */
    public boolean isFirstShowTabAd = true;
    /**
     * Set true whenever tab 0 is selected, and read only by the tab-selection log line.
     */
    public boolean isFirstMoneyTabShow;

    public AppUpdateDialog appUpdateDialog;
    /**
     * Time of the last back press that showed the exit toast, used for the two-second double-press
     * window in onKeyDown.
     */
    public long lastBackPressTime;

    /**
     * Copied from ExitEvent. When true and ads are not blocked, back opens ExitAppAdActivity
     * instead of the retention flow.
     */
    public boolean isRetainEnabled = false;

    /**
     * Registered in onCreate only while null, and set to null after unregistering in onDestroy.
     */
    public NetworkChangeReceiver networkChangeReceiver;
    /**
     * Kept so that showOtherDeviceLoginDialog does not add a second dialog while one is already
     * added.
     */
    public OtherDeviceLoginDialogFragment otherDeviceLoginDialog;

    @Override
    public void initStatusBar() {
        ImmersionBar.with(this).init();
    }

    /**
     * Another login on this account shows the notice dialog. That method ignores repeats while a
     * dialog is added.
     */
    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void OnMessageEvent(OtherDeviceLoginEvent event) {
        Logger.info("OtherDeviceLoginEvent", "其他设备登录了");
        showOtherDeviceLoginDialog();
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CloseAppEvent event) {
        finish();
    }

    /**
     * Page style taken from the Key_s_s_style extra. It is passed to WalkPageFragment when the
     * fragment is created and again on each new intent.
     */
    public int mainTabIndex;

    public void showWalkTab() {
        // Clears the home sport notification flag, then jumps to page 0 without the scroll
        // animation.
        AppStorage.setHomeSportNotifi(false);
        viewPager.setCurrentItem(0, false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ae;
    }

    @Override
    public void initViews() {
        // Reads the extras first, so mainTabIndex is ready when the walk page is created below.
        viewPager = findViewById(R.id.qq);
        bottomNavigation = findViewById(R.id.by);
        handleIntentExtras(getIntent());
        isFirstWindowFocus = true;

        // A risk status of 0 opens HighRiskyUserToastActivity through the RefreshEvent handler. It
        // then returns before any fragment, adapter, tab listener or loader is set up.
        if (0 == DeviceRiskChecker.getInstance().getRiskStatus()) {
            onHighUserRiskEvent(new RefreshEvent(0));
            return;
        }
        AppStorage.recordMainPageOpen();
        // Each fragment is created only while its field is null, so the existing instances are
        // kept.
        if (null == walkPageFragment) {
            walkPageFragment = WalkPageFragment.newInstance(mainTabIndex);
        }
        if (null == idiomFragment) {
            idiomFragment = IdiomFragment.newInstance();
        }
        if (null == shakeRedEnvelopeFragment) {
            shakeRedEnvelopeFragment = ShakeRedEnvelopeFragment.newInstance();
        }

        if (null == answerQuestionFragment) {
            answerQuestionFragment = AnswerQuestionFragment.newInstance();
        }

        if (null == turntableFragment) {
            turntableFragment = TurntableFragment.newInstance();
        }

        // The settings page is built only when AdProvider blocks by strategy. The adapter then
        // shows it at position 4 in place of the turntable.
        if (AdProvider.isBlockedByStrategy() && null == settingFragment) {
            settingFragment = new SettingFragment();
        }

        pagerAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Paging by swipe is turned off, so pages change only through code and tab selection.
        viewPager.setSlide(false);

        //预加载
        viewPager.setOffscreenPageLimit(5);

        // The new-open flag is read once and cleared, so later launches report UnFirstin.
        isFirstShowTabAd = AppStorage.isNewOpenTab();
        if (isFirstShowTabAd) {
            AppStorage.clearNewOpenTab();
            Analytics.onEvent("newHomePage", "ifFirst", "Firstin");
        } else {
            Analytics.onEvent("newHomePage", "ifFirst", "UnFirstin");
        }

        // Tab positions map one to one onto pages 0 to 4. Tabs 3 and 4 always ask for an ad, tab 1
        // only after the idiom guide was shown, and tab 2 only while the home ad is not showing.
        // showAd still enforces the five-second gap.
        bottomNavigation.setTabChangeListener(new ViewBottomNavigation.TabChangeListener() {
            @Override
            public void onTabSelected(int position) {
                Logger.debug("wsLog", "onTabSelect: " + position + "mIsFirstShowTabAd：" + isFirstMoneyTabShow);
                switch (position) {
                    case 0:
                        showWalkTab();
                        isFirstMoneyTabShow = true;
                        AppStorage.clearFirstHomePageShow();
                        Analytics.onEvent("tabShow", "pageEnter", "walkTabPage");
                        break;
                    case 1:
                        // Passes 1 as the idiom entrance type. selectTab always shows page 1 and
                        // also sets the bar back to tab 1.
                        selectTab(1);
                        if (isFirstShowTabAd) {
                            isFirstShowTabAd = false;
                            Analytics.onEvent("newMoneyTabClick", "ifFirst", "Firstin");
                        }
                        Analytics.onEvent("tabShow", "pageEnter", "moneyTabPage");

                        if (AppStorage.isIdiomGuideShown())
                            showAdForTab(MainActivity.this, true);

                        break;
                    case 2:
                        AppStorage.setShakeRedEnvelopeEntrance("tabclick");
                        viewPager.setCurrentItem(2, false);

                        if (!AppStorage.isHomeAdShow())
                            showAdForTab(MainActivity.this, true);

                        break;
                    case 3:
                        // Entrance 0 marks a tab click. onTabSelectedEvent uses 1 for requests
                        // coming from the home page.
                        answerQuestionFragment.setEntrance(0);
                        viewPager.setCurrentItem(3, false);
                        showAdForTab(MainActivity.this, true);
                        break;
                    case 4:
                        AppStorage.setTurntableEntrance("tabclick");
                        viewPager.setCurrentItem(4, false);
                        showAdForTab(MainActivity.this, true);
                        break;
                }
            }
        });

        // Tracker event 50 is reported only when consumeMainPageSwitchFlag returns false.
        if (!AppStorage.consumeMainPageSwitchFlag()) {
            EventTracker.getInstance().report(50);
        }

        pushPresenter.load();
    }

    /**
     * Static helpers that take the activity as a parameter. The tab listener reaches showAd
     * through showAdForTab with MainActivity.this.
     */
    public static boolean isFirstShowTab(MainActivity context) {
        return context.isFirstShowTabAd;
    }


    public static boolean setFirstShowTab(MainActivity context, boolean flag) {
        context.isFirstShowTabAd = flag;
        return flag;
    }

    public static void showAdForTab(MainActivity context, boolean flag) {
        context.showAd(flag);
    }

    /**
     * True once at least 5000 ms have passed since lastAdShowTime, and with its start value of 0
     * the first check passes. Example: last show at 10000 and now 14000 gives 4000, so the result
     * is false.
     */
    public boolean predicateIntervalTime() {
        return (System.currentTimeMillis() - lastAdShowTime) >= 5 * 1000;
    }

    /**
     * The time is recorded only when loadAndShow reports success, so a failed attempt does not
     * block the next tab for five seconds. The DelayedTask passed in has an empty run.
     */
    public final void showAd(boolean isUnLock) {
        if (predicateIntervalTime()) {
            adPresenter.setUnlock(isUnLock);
            boolean isLoadAndShow = adPresenter.loadAndShow(MainActivity.this, new DelayedTask(1) {
                @Override
                public void run() {
                }
            });
            Logger.debug("DLog", "mAdPresenter loadAndShow:" + isLoadAndShow);
            if (isLoadAndShow) {
                //记录下来上次 展示信息流的时间
                setLastAdShowTime(System.currentTimeMillis());
            }
        }
    }

    /**
     * None of the AdListener2 callbacks acts on its value.
     */
    @Override
    public void onAdLoad(String adVendor) {
    }

    @Override
    public void onAdVisibilityChanged(boolean isVisible) {
    }

    @Override
    public void onAdError(String error) {
    }

    @Override
    public void onAdClosed(String vendor) {
    }

    /**
     * Returns while the previous dialog is still visible. Otherwise a new dialog replaces the
     * field and is also reported to VdsAgent.
     */
    public void showAppUpdateDialog() {
        if (null != appUpdateDialog && appUpdateDialog.isVisible()) {
            return;
        }
        appUpdateDialog = AppUpdateDialog.newInstance();
        FragmentManager fragmentManager = getSupportFragmentManager();
        appUpdateDialog.show(fragmentManager, "appUpdateDialog");
        VdsAgent.showDialogFragment(appUpdateDialog, fragmentManager, "appUpdateDialog");
    }

    /**
     * Manual and forced updates always show the dialog. A normal update shows it only while the
     * stored need-show flag is set, then clears that flag, so it appears once until the flag is
     * set again. With no update, a manual check shows a toast and an automatic one goes on to
     * queryUserConfig.
     */
    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void OnMessageEvent(CheckUpdateResultEvent event) {
        if (event.isHasUpdate()) {
            if (event.isManual()) { // 手动检测
                showAppUpdateDialog();
            } else if (event.isForce()) { // 强制升级
                showAppUpdateDialog();
            } else { // 普通升级
                if (AppStorage.isNeedShowUpdate()) {
                    showAppUpdateDialog();
                    AppStorage.setNeedShowUpdate(false);
                }
            }
        } else {
            if (event.isManual()) {
                ToastUtil.show("版本已经更新到最新");
            } else {
                queryUserConfig();
            }
        }
    }

    public void setLastAdShowTime(long time) {
        lastAdShowTime = time;
    }

    /**
     * 设置HomeWatcherReceiver
     */
    public static void registerHomeWatcher(Context context) {
        // Each call replaces the static receiver, listening for ACTION_CLOSE_SYSTEM_DIALOGS. It is
        // paired with unregisterHomeWatcher in onPause.
        homeWatcherReceiver = new HomeWatcherReceiver();
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        context.registerReceiver(homeWatcherReceiver, intentFilter);
    }

    /**
     * 注销HomeWatcherReceiver
     */
    public static void unregisterHomeWatcher(Context context) {
        // The null check and the reset make a second call do nothing. onPause relies on this,
        // because onResume can return before registering.
        if (homeWatcherReceiver != null) {
            context.unregisterReceiver(homeWatcherReceiver);
            homeWatcherReceiver = null;
        }
    }

    /**
     * Both extras default to 0. An extra_from of 1 is reported as a notification-bar entry, and
     * any other value as the default page.
     */
    public final void handleIntentExtras(Intent intent) {
        int from = intent.getIntExtra("extra_from", 0);
        mainTabIndex = intent.getIntExtra("Key_s_s_style", 0);
        if (from == 1) {
            Analytics.onEvent("tabShow", "pageEnter", "notificationBar");
        } else {
            Analytics.onEvent("tabShow", "pageEnter", "defaultPage");
        }
    }

    @Override
    @Instrumented
    public void onNewIntent(Intent intent) {
        // setIntent makes the getIntent reads in onResume see the new extras, such as gotoWheel
        // and gotoCard.
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntentExtras(intent);
        MyApplication.getInstance().setPrivacyFlag(true);
        Logger.debug("DLog", "mainactivity onNewIntent:" + mainTabIndex + " null == main:" + (null == walkPageFragment));
        // A walk page that already exists gets the new style. Otherwise initViews uses
        // mainTabIndex when it creates the page.
        if (null != walkPageFragment) {
            walkPageFragment.setPageStyle(mainTabIndex);
        }

    }

    @Override
    public void createPresenters(List<Presenter> presenters) {
        // The fields set here are read by initViews, onResume, queryUserConfig and showAd.
        // AccountHelper and ExitAd get the activity, and the others get the base context.
        presenters.add(pageInfoPresenter = new AccountPresenter(getBaseContext()));
        presenters.add(updatePresenter = new LoginPresenter(getBaseContext()));
        presenters.add(queryConfigPresenter = new StepRewardManager(getBaseContext()));
        presenters.add(immersionPresenter = new AccountHelper(this));
        adPresenter = new ExitAd(this, 0x80000000L, "homeTabIn", "homeTabIn", "collectPieces", "pieces");
        presenters.add(adPresenter);
        presenters.add(pushPresenter = new SignInAdLoader(getBaseContext()));

    }

    /**
     * On a date change, posts DateChangedEvent as a UI task 2000 ms later.
     */
    public final BroadcastReceiver dateChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            VdsAgent.onBroadcastReceiver(this, context, intent);
            if (intent.getAction().equals(Intent.ACTION_DATE_CHANGED)) {
                ThreadPool.runUITask(new Runnable() {
                    @Override
                    public void run() {
                        AppEventBus.getDefault().post(new DateChangedEvent());
                    }
                }, 2000);
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The date receiver is registered on every creation and removed in onDestroy. The network
        // receiver is registered only while its field is null.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_DATE_CHANGED);
        this.registerReceiver(dateChangedReceiver, intentFilter);

        if (null == networkChangeReceiver) {
            IntentFilter intentFilterNet = new IntentFilter();
            intentFilterNet.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            networkChangeReceiver = new NetworkChangeReceiver();
            registerReceiver(networkChangeReceiver, intentFilterNet);
        }
        // SDK setup and the first login check run on every creation.
        SdkInitializer.init(AppContext.getContext());
        queryUserConfig();
    }

    /**
     * Called from onCreate, from an automatic update check that finds no update, and from
     * RefreshEvent2.
     */
    public final void queryUserConfig() {
        if (!immersionPresenter.isLoggedIn()) {
            updatePresenter.checkLogin();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // gotoWheel and gotoCard are one-shot extras, removed on use so that later resumes do not
        // repeat the jump. Each of these branches returns before registerHomeWatcher, as do an
        // invalid account, which finishes, and a visible update dialog.
        if (getIntent().getBooleanExtra("gotoWheel", false)) {
            getIntent().removeExtra("gotoWheel");
            // Page 4 shows settings instead of the turntable when ads are blocked by strategy.
            viewPager.setCurrentItem(4, false);
            bottomNavigation.setCurrentTab(4);
            return;
        }
        if (getIntent().getBooleanExtra("gotoCard", false)) {
            getIntent().removeExtra("gotoCard");
            showScrapCardList();
            return;
        }
        if (!pageInfoPresenter.isAccountValid(getApplicationContext())) {
            finish();
            return;
        }
        if (null != appUpdateDialog && appUpdateDialog.isVisible()) {
            return;
        }
        registerHomeWatcher(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterHomeWatcher(this);
    }

    @Override
    public void onDestroy() {
        AppStorage.setHomeSportNotifi(false);
        // Each release is checked first: the ad presenter for null, the event bus for
        // registration, and the network receiver for null.
        if (null != adPresenter) {
            adPresenter.destroy();
        }
        if (AppEventBus.getDefault().isRegistered(this)) {
            AppEventBus.getDefault().unregister(this);
        }
        if (null != dateChangedReceiver) {
            unregisterReceiver(dateChangedReceiver);
        }
        if (null != networkChangeReceiver) {
            unregisterReceiver(networkChangeReceiver);
            networkChangeReceiver = null;
        }
        super.onDestroy();
    }

    /**
     * Code 0 opens HighRiskyUserToastActivity, and other codes are ignored. initViews also calls
     * this directly.
     */
    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onHighUserRiskEvent(RefreshEvent event) {
        if (event.code == 0) {
            HighRiskyUserToastActivity.startActivity(this);
        }
    }

    /**
     * closeApp finishes the activity. Otherwise retainEnabled is stored for back-key handling, and
     * a tabIndex other than -1 moves the bar and the pager to that tab with idiom entrance type 4.
     * Tab 2 is also marked as a retain click.
     */
    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onRetailEvent(ExitEvent event) {
        if (event.closeApp) {
            finish();
        } else {
            isRetainEnabled = event.retainEnabled;
            if (-1 != event.tabIndex) {
                idiomFragment.setEntranceType(4);

                if (event.tabIndex == 2) {
                    AppStorage.setShakeRedEnvelopeEntrance("retainclick");
                }

                bottomNavigation.setCurrentTab(event.tabIndex);
                viewPager.setCurrentItem(event.tabIndex, false);
            }

        }
    }

    @Override
    public void onUserInfoUpdated(UserInfo userInfo) {
        QueryConfigRequest request = new QueryConfigRequest();
        request.setAppname(AppContext.getAppName());
        request.setUserUuid(userInfo.getUserUuid());
        queryConfigPresenter.queryConfig(request);

    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onUserLevelChangeEvent(UserLevelChangeEvent event) {
        QueryConfigRequest request = new QueryConfigRequest();
        request.setAppname(AppContext.getAppName());
        request.setUserUuid(UserSessionManager.getInstance().getUserInfo().getUserUuid());
        queryConfigPresenter.queryConfig(request);
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onShowIdiomTabEvent(IdiomTabEvent event) {
        idiomFragment.setEntranceType(event.entranceType);
        if (event.hideNavigation) {
            bottomNavigation.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(bottomNavigation, View.GONE);
            viewPager.setCurrentItem(1, false);
        } else {
            if (event.entranceType == 2) {
                bottomNavigation.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(bottomNavigation, View.VISIBLE);
                viewPager.setCurrentItem(0, false);
            } else {
                bottomNavigation.setCurrentTab(0);
            }
        }
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onTabSelectedEvent(TaskRequestEvent event) {
        switch (event.getType()) {
            case 1://成语
                selectTab(2);
                break;
            case 2:
                AppStorage.setShakeRedEnvelopeEntrance("homeclick");
                viewPager.setCurrentItem(2, false);
                bottomNavigation.setCurrentTab(2);
                break;
            case 3://答题
                answerQuestionFragment.setEntrance(1);
                viewPager.setCurrentItem(3, false);
                bottomNavigation.setCurrentTab(3);
                break;
            case 4://转盘
                AppStorage.setTurntableEntrance("homeclick");
                viewPager.setCurrentItem(4, false);
                bottomNavigation.setCurrentTab(4);
                break;
        }

    }

    /**
     * Static getters used by ScreenSlidePagerAdapter to hand out the fragments built in initViews.
     */
    public static WalkPageFragment getWalkPageFragment(MainActivity context) {
        return context.walkPageFragment;
    }

    public static IdiomFragment getIdiomFragment(MainActivity context) {
        return context.idiomFragment;
    }

    public static ShakeRedEnvelopeFragment getShakeRedEnvelopeFragment(MainActivity context) {
        return context.shakeRedEnvelopeFragment;
    }

    public static AnswerQuestionFragment getAnswerQuestionFragment(MainActivity context) {
        return context.answerQuestionFragment;
    }

    public static TurntableFragment getTurntableFragment(MainActivity context) {
        return context.turntableFragment;
    }

    public static SettingFragment getSettingFragment(MainActivity context) {
        return context.settingFragment;
    }


    /**
     * Always reports five pages, and getItem returns the stored fragments rather than new ones. A
     * position out of range falls back to the walk page. Position 4 depends on isBlockedByStrategy
     * at the moment the adapter asks.
     */
    public class ScreenSlidePagerAdapter extends FragmentPagerAdapter {

        public ScreenSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            switch (position) {
                case 0:
                    fragment = getWalkPageFragment(MainActivity.this);
                    break;
                case 1:
                    fragment = getIdiomFragment(MainActivity.this);
                    break;
                case 2:
                    fragment = getShakeRedEnvelopeFragment(MainActivity.this);
                    break;
                case 3:
                    fragment = getAnswerQuestionFragment(MainActivity.this);
                    break;
                case 4:
                    if (AdProvider.isBlockedByStrategy())
                        fragment = getSettingFragment(MainActivity.this);
                    else
                        fragment = getTurntableFragment(MainActivity.this);
                    break;
                default:
                    fragment = getWalkPageFragment(MainActivity.this);
                    break;
            }

            return fragment;
        }

        @Override
        public int getCount() {
            return 5;
        }
    }

    public static ViewPagerSlideForbid getViewPager(MainActivity context) {
        return context.viewPager;
    }
    /**
     * Both are set in initViews. getCurrentFragment and getViewPager read them.
     */
    public ScreenSlidePagerAdapter pagerAdapter;
    public ViewPagerSlideForbid viewPager;

    /**
     * The argument is used only as the idiom entrance type, because the page shown is always 1. It
     * also hides the Dzz red dot and saves today's yyyy-MM-dd date when it differs from the stored
     * one, so the write happens at most once per day.
     */
    public void selectTab(int position) {

        idiomFragment.setEntranceType(position);

        viewPager.setCurrentItem(1, false);
        bottomNavigation.setCurrentTab(1);
        bottomNavigation.setDzzRedDotVisible(false);

        String openDzzTime = DateUtils2.getCurrentDate("yyyy-MM-dd");
        if (!openDzzTime.equals(AppStorage.getOpenDzzTime())) {
            // 记录点成语的时间
            AppStorage.setOpenDzzTime(openDzzTime);
        }
    }

    /**
     * Replaces the visible fragment with a new scrap card list and sets the guide scene to CARD.
     * If no fragment is visible, null is passed on to replaceFragment.
     */
    public final void showScrapCardList() {
        replaceFragment((BaseMvpFragment) getVisibleFragment(), ScrapCardListFragment.newInstance());
        PlayGuideStrategyBeanManager.sceneType = PlayGuideStrategyBeanManager.SceneBType.CARD;
    }

    /**
     * Returns the first fragment in FragmentManager order that is visible and has the user-visible
     * hint set. FragmentPagerAdapter clears that hint on pages that are kept off screen. Returns
     * null if no fragment matches.
     */
    public final Fragment getVisibleFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment.isVisible() && fragment.getUserVisibleHint())
                return fragment;
        }
        return null;
    }

    public void showOtherDeviceLoginDialog() {
        // isAdded is checked rather than isVisible, so any dialog already added stops a second
        // one.
        if (null != otherDeviceLoginDialog && otherDeviceLoginDialog.isAdded()) {
            return;
        }
        otherDeviceLoginDialog = OtherDeviceLoginDialogFragment.newInstance();
        // Not cancelable, so it cannot be dismissed by back or by touching outside.
        otherDeviceLoginDialog.setCancelable(false);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Shown at once, so that the guard above sees it when several answers bring the event.
        otherDeviceLoginDialog.showNow(fragmentManager, "otherDeviceLoginDialogFragment");
        VdsAgent.showDialogFragment(otherDeviceLoginDialog, fragmentManager, "otherDeviceLoginDialogFragment");
    }

    /**
     * The adapter returns stored instances, so this is the live page for the current index. The
     * cast requires every page to be a BaseMvpFragment.
     */
    public BaseMvpFragment getCurrentFragment() {
        return (BaseMvpFragment) pagerAdapter.getItem(this.viewPager.getCurrentItem());
    }

    /**
     * On the five tab pages, only a back press with repeat count 0 is handled and consumed. When
     * ads are blocked, exit needs a double press: a press at 0 ms shows a toast, one at 1500 ms
     * finishes, and one at 2500 ms shows the toast again. A scrap card list handles back itself,
     * and anything else, such as SettingFragment, falls to the default.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Fragment fragment = this.getVisibleFragment();
        if (fragment instanceof WalkPageFragment
                || fragment instanceof ShakeRedEnvelopeFragment
                || (fragment instanceof AnswerQuestionFragment)
                || (fragment instanceof TurntableFragment)
                || fragment instanceof IdiomFragment
        ) {
            Logger.debug("DLog", keyCode + " ,event.getRepeatCount():" + event.getRepeatCount());
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                long currentTimeMillis = System.currentTimeMillis();
                if (AdProvider.isBlockedByStrategy()) {
                    if (currentTimeMillis - this.lastBackPressTime > 2000L) {
                        this.lastBackPressTime = currentTimeMillis;
                        ToastUtil.show("再按一次退出计步进宝软件");
                    } else {
                        this.finish();
                    }
                } else if (this.isRetainEnabled) {
                    this.startActivity(new Intent(this, ExitAppAdActivity.class));
                } else {
                    // The retention state counts only for today, so a bean from an earlier day is
                    // dropped. When current is above 4, ExitAppAdActivity opens and the bean is
                    // left unchanged.
                    RetailStyleBean bean = AppStorage.getRetailStyleBean();
                    if (bean != null && DateUtils2.isToday(new Date(bean.getTime()))) {
                        if (4 < bean.current) {
                            this.startActivity(new Intent(this, ExitAppAdActivity.class));
                            return true;
                        }
                    } else {
                        bean = null;
                    }

                    // Trace: no bean, or current 1, opens the red bag activity and stores 2.
                    // Current 2 shows RetailUserDialog with 2 and stores 3. Presses on one day
                    // step 2, 3, 4, 5, then reach the exit ad page.
                    int newCurrent = 0;
                    if (bean == null || 1 == bean.current) {
                        AnswerQuestionRedBagActivity.startActivity(this, 1);
                        newCurrent = 2;
                    } else {
                        RetailUserDialog.show(getSupportFragmentManager(), bean.current);
                        newCurrent = bean.current + 1;
                    }

                    // The time is renewed on every step, which keeps the bean counted as today.
                    bean = (bean == null) ? new RetailStyleBean() : bean;
                    bean.setCurrent(newCurrent);
                    bean.setTime(System.currentTimeMillis());
                    AppStorage.setRetailStyleBean(bean);
                }

                return true;
            }
        } else if (fragment instanceof ScrapCardListFragment) {
            ((ScrapCardListFragment) fragment).handleBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshEvent2 event) {
        queryUserConfig();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Only reports the click to VdsAgent.
        VdsAgent.onClick(this, v);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Only the first focus gain selects tab 0 on the bar.
        if (isFirstWindowFocus && hasFocus) {
            isFirstWindowFocus = false;
            bottomNavigation.setCurrentTab(0);
        }
    }

    @EventSubscriber
    public void playRecommend(PlayEvent event) {
        switch (event.getType()) {

            case 6:

                selectTab(1);
                break;
            case 2:

                switchToMoneyTab();
                // new Handler() binds to the looper of the thread that delivers the event.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (PlayGuideStrategyBeanManager.getInstance().getIndex() == 0) {
                            popBackStackOf(MainActivity.this);
                        }
                        selectTab(1);
                    }
                }, 300);

                break;
            case 3:

                showScrapCardList();
                break;

            default:
                break;

        }
    }

    public final void switchToMoneyTab() {
        bottomNavigation.setCurrentTab(1);
    }


    public static void popBackStackOf(MainActivity mainActivity) {
        mainActivity.popBackStack();
    }

    /**
     * Turns the guide manager on, then pops one entry at once from the FragmentManager that owns
     * the current page. It pops only when that manager exists and holds entries.
     */
    public final void popBackStack() {
        PlayGuideStrategyBeanManager.getInstance().enabled = true;
        BaseMvpFragment fragment = getCurrentFragment();
        FragmentManager fragmentManager = fragment.getFragmentManager();
        if (fragmentManager != null && fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStackImmediate();
        }
    }

}
