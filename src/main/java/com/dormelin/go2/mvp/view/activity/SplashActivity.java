/*
 * Runs the launch screen: it shows an animated progress bar and starts a network request with an
 * 8-second timeout. When that request ends, or a StrategyEvent arrives on the message bus, control
 * passes through the privacy agreement, SDK setup and a config wait, then asks for storage
 * permission and shows a splash ad. After the ad ends, or when no ad is ready 800 ms later,
 * tryLaunchWallpaper either opens the system live wallpaper picker and continues in
 * onActivityResult, or opens the main screen after 800 ms and finishes. Boolean fields such as
 * agreementShown, statsReported, hasSetWallpaperFlag and wallpaperLaunched keep those steps from
 * repeating, while paused and adReady hold back the ad-finished timer until onResume.
 */
package com.dormelin.go2.mvp.view.activity;

import android.animation.ObjectAnimator;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.gyf.immersionbar.ImmersionBar;
import com.zentetec.common.utils.thread.ThreadPool;
import com.ui.BaseSplashAdActivity;
import com.ui.o.SAC;
import com.dormelin.go.R;
import com.dormelin.go2.MyApplication;
import com.dormelin.go2.bean.response.UserInfo;
import com.dormelin.go2.mvp.view.fragment.UserAgreementPrivacyFragment;
import com.dormelin.go2.wallpaper.LiveWallpaperService;

import defaultpackage.AdCloseConfig;
import defaultpackage.AdManagerFactory;
import defaultpackage.AdProvider;
import defaultpackage.AdSwitchConfig;
import defaultpackage.Analytics;
import defaultpackage.ApiCall;
import defaultpackage.AppContext;
import defaultpackage.AppStorage;
import defaultpackage.BusSubscribe;
import defaultpackage.CancelableTask;
import defaultpackage.ConfigManager2;
import defaultpackage.Constants;
import defaultpackage.DelayedTask;
import defaultpackage.ErrorHandler;
import defaultpackage.EventTracker;
import defaultpackage.ExitAd;
import defaultpackage.ExitAdDisplayListener;
import defaultpackage.ExitAdListener;
import defaultpackage.Logger;
import defaultpackage.LoginPresenter;
import defaultpackage.LoginView;
import defaultpackage.MessageBus;
import defaultpackage.OaidManager;
import defaultpackage.PageTracker;
import defaultpackage.PermissionUtils;
import defaultpackage.SchedulerProvider;
import defaultpackage.StrategyEvent;
import defaultpackage.ThrowingConsumer;
import defaultpackage.UnusedMarker;
import defaultpackage.UserAgreeEvent;
import defaultpackage.WallpaperConfig;
import defaultpackage.WallpaperLayoutInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 闪屏/开屏页
 */
public class SplashActivity extends BaseSplashAdActivity implements ExitAdListener, LoginView, ExitAdDisplayListener {

    /**
     * Read in onCreate. It picks the "Firstin"/"UnFirstin" analytics labels, is passed to the
     * agreement dialog, and makes init clear the stored new-flash flag.
     */
    public boolean isFirstLaunch;
    public RelativeLayout adContainer;
    /**
     * Set by onAdShown. onBackPressed only closes the splash ad once this is true.
     */
    public boolean adShown;
    public TextView loadingText;
    public ExitAd exitAd;
    public boolean permissionRequested;
    public boolean wallpaperLaunched;
    /**
     * Config item 139. Most methods fetch it again from ConfigManager2 before using it, so a
     * config that arrives late is picked up; null means it is not available yet.
     */
    public AdSwitchConfig.AdSwitchItem remoteConfig;
    public ProgressBar progressBar;
    public boolean initialized;
    /**
     * Creation time, used by checkPermissionsAndShowAd to report loading time since onCreate.
     * loadStartTime measures from the latest startAdLoading call, and adStartTime measures from
     * the moment exitAd.show is called.
     */
    public long startTime;
    public LoginPresenter loginPresenter;
    public boolean agreementShown;
    public long adStartTime;
    /**
     * Taken from onNewIntent (default 0) and passed on to the main screen under the same extra
     * key.
     */
    public int launchStyle;
    public ObjectAnimator progressAnimator;
    public CancelableTask loadingDisposable;
    public boolean needPhonePermission;
    public long loadStartTime;
    /**
     * Set once the wallpaper picker has been opened. onPause clears it together with
     * permissionRequested and adClicked.
     */
    public boolean pendingResume;
    /**
     * Counts handleStrategy calls over the life of this instance. Once it passes 2, the method
     * stops waiting for the config and proceeds with whatever it has.
     */
    public int retryCount;
    public boolean statsReported;
    /**
     * True between onPause and onResume. adTimeoutTimer checks it so that the ad-finished work
     * does not run while the activity is in the background.
     */
    public boolean paused;
    public boolean adClicked;
    public OaidManager adManager;
    /**
     * Left true when adTimeoutTimer fires while paused, so that onResume can run the timer body
     * again.
     */
    public boolean adReady;
    public boolean firstWallpaper;
    public boolean hasSetWallpaperFlag = false;
    /**
     * Passed to exitAd.show in showAdOrSkip. In the foreground it loads a fullscreen ad, dismisses
     * the splash ad and goes on to tryLaunchWallpaper; when paused it only leaves adReady true.
     * Example: the timer fires while the user is in another app, so adReady becomes true and
     * nothing else happens; on return, onResume calls run(), paused is now false, the work
     * proceeds and adReady goes back to false.
     */
    public DelayedTask adTimeoutTimer = new DelayedTask(500L, 1) {
        @Override
        public void run() {
            SplashActivity.this.adReady = true;
            if (!SplashActivity.this.paused) {
                SplashActivity.this.adReady = false;
                AdManagerFactory.getInstance().create(2L, "NewRewardResultPopup", "NewRewardResultPopup").loadFullscreenAd(SplashActivity.this, 1);
                SplashActivity.this.dismissSplashAd();
                SplashActivity.this.onSplashAdFinished();
            }
        }
    };

    /**
     * Finds the three views lazily so that repeated calls reuse them, then shows them and animates
     * the bar from 50 up to 95% of its max over 8 seconds. Example: max 100 gives a target of 95,
     * and max 10 gives 9 because the int cast truncates 9.5. The animator is kept so that
     * hideProgress can cancel it.
     */
    public final void showProgress() {
        if (progressBar == null) {
            progressBar = (ProgressBar) findViewById(R.id.r1);
        }
        if (loadingText == null) {
            loadingText = (TextView) findViewById(R.id.a3l);
        }
        if (adContainer == null) {
            adContainer = (RelativeLayout) findViewById(R.id.tk);
        }
        progressBar.setVisibility(View.VISIBLE);
        loadingText.setVisibility(View.VISIBLE);
        adContainer.setVisibility(View.VISIBLE);

        int max = progressBar.getMax();
        int targetProgress = (int) (max * 0.95f);

        progressAnimator = ObjectAnimator.ofInt(progressBar, "progress", 50, targetProgress);
        progressAnimator.setDuration(8000L);
        progressAnimator.start();
    }

    /**
     * agreementShown limits the dialog to once per instance, and the dialog cannot be cancelled by
     * the user. commitAllowingStateLoss lets delayed UI callbacks add it even after the activity
     * state has been saved, at the cost that the dialog may be lost if the activity is restored.
     */
    public final void showUserAgreement() {
        if (this.agreementShown) {
            return;
        }
        this.agreementShown = true;
        DialogFragment userAgreementPrivacyFragment = UserAgreementPrivacyFragment.newInstance(isFirstLaunch);
        userAgreementPrivacyFragment.setCancelable(false);
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        beginTransaction.add(userAgreementPrivacyFragment, "showUserAgreementPrivacyFragment");
        beginTransaction.commitAllowingStateLoss();
    }

    public final void loadConfig() {
        remoteConfig = (AdSwitchConfig.AdSwitchItem) ConfigManager2.getInstance().get(139, AdSwitchConfig.class);
    }

    /**
     * Calls SAC.sFPB(true) at most once per instance, and only when the result-page flag is stored
     * and the remote config is present and enabled. Any failed check leaves hasSetWallpaperFlag
     * false, so a later caller can try again.
     */
    public final void trySetWallpaperFlag() {
        if (hasSetWallpaperFlag) {
            return;
        }
        if (!AppStorage.isShowResultPage()) {
            return;
        }
        if (this.remoteConfig == null || !this.remoteConfig.isEnabled()) {
            return;
        }
        hasSetWallpaperFlag = true;
        SAC.sFPB(true);
    }

    /**
     * Reached from adTimeoutTimer and from onBackPressed, and hands control to the wallpaper or
     * main-screen step.
     */
    @Override
    public void onSplashAdFinished() {
        tryLaunchWallpaper();
    }

    /**
     * Refreshes the config and gives its page type to PageTracker, falling back to 0 when the
     * config is missing.
     */
    public final void applyConfigState() {
        remoteConfig = (AdSwitchConfig.AdSwitchItem) ConfigManager2.getInstance().get(139, AdSwitchConfig.class);
        PageTracker.getInstance().setPageType(remoteConfig == null ? 0 : remoteConfig.getPageType());
    }

    /**
     * wallpaperLaunched makes a second call do nothing while the picker is open, and a destroyed
     * activity is skipped. isWallpaperSupported chooses the branch; it returns false, so
     * gotoMainActivity runs.
     */
    public final void tryLaunchWallpaper() {
        if (wallpaperLaunched) {
            return;
        }
        if (isDestroyed()) {
            return;
        }
        if (!isWallpaperSupported()) {
            gotoMainActivity();
        } else {
            trySetWallpaperFlag();
            MyApplication.getInstance().setPrivacyFlag(true);

            boolean hasStoragePermission = PermissionUtils.checkPermission(getApplicationContext());
            boolean hasPhonePermission = PermissionUtils.checkPermission(android.Manifest.permission.READ_PHONE_STATE, getApplicationContext());

            WallpaperConfig.getInstance().setEnabled(true);
            WallpaperConfig.getInstance().setType(1);
            int navBarHeight = ImmersionBar.getNavigationBarHeight(this);
            WallpaperConfig.getInstance().setNavigationBarHeight(navBarHeight);
            int statusBarHeight = ImmersionBar.getStatusBarHeight(SplashActivity.this);
            WallpaperConfig.getInstance().setWallpaperInfo(new WallpaperLayoutInfo(null, statusBarHeight));

            // Asks the system live wallpaper picker to preselect LiveWallpaperService. The result
            // comes back in onActivityResult under request code 10.
            Intent intent = new Intent();
            intent.setAction("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
            intent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", new ComponentName(this.getPackageName(), LiveWallpaperService.class.getCanonicalName()));
            try {
                startActivityForResult(intent, 10);
                MyApplication.getInstance().setPrivacyFlag(true);
                PageTracker.getInstance().trackPage("page", new String[]{
                    "page", "page_wallpaper"
                });
                // Reads the stored count before incrementing it, so firstWallpaper is true only
                // when the count was 0, which then becomes 1.
                firstWallpaper = AppStorage.getWallpaperTimes() == 0;
                Analytics.track("WallpaperShow", "ifFirst", firstWallpaper ? "Firstin" : "UnFirstin", "storagePermission", String.valueOf(hasStoragePermission), "IMEIPermission", String.valueOf(hasPhonePermission), "SetWallpaperScene", "StartUpFirstOpenAD");
                AppStorage.setWallpaperTimes(AppStorage.getWallpaperTimes() + 1);
                LiveWallpaperService.launchRequested = true;
                LiveWallpaperService.prepare();
                LiveWallpaperService.start();
                wallpaperLaunched = true;
                pendingResume = true;
                EventTracker.getInstance().track(20);
            } catch (Throwable th) {
                // Any Throwable while opening the picker or recording the launch, such as no
                // activity handling the action, falls back to the main screen.
                gotoMainActivity();
            }
        }
    }

    /**
     * Runs on the UI thread after an 800 ms delay. It starts StepperMainActivity when
     * AdProvider.isBlockedByStrategy() is true and MainActivity otherwise, forwards launchStyle,
     * refreshes the config and finishes this activity.
     */
    public void gotoMainActivity() {
        ThreadPool.runUITask(new Runnable() {
            @Override
            public void run() {
                Intent intent;
                if (AdProvider.isBlockedByStrategy()) {
                    intent = new Intent(SplashActivity.this, StepperMainActivity.class);
                } else {
                    intent = new Intent(SplashActivity.this, MainActivity.class);
                }
                intent.putExtra("Key_s_s_style", SplashActivity.this.launchStyle);
                intent.addFlags(67108864);
                intent.addFlags(268435456);
                SplashActivity.this.startActivity(intent);
                SplashActivity.this.loadConfig();
                SplashActivity.this.finish();
            }
        }, 800L);
    }

    /**
     * Disposes the pending request only while it is still active, and only then logs LoadingTime.
     * Once disposed, further calls do nothing, so callers such as onStrategyAfterActiveEvent and
     * onDestroy can call it freely.
     */
    public final void cancelLoading() {
        if (loadingDisposable != null && !loadingDisposable.isDisposed()) {
            loadingDisposable.dispose();
            Analytics.track("LoadingTime", "timeMill", String.valueOf(System.currentTimeMillis() - loadStartTime), "ifFirst", String.valueOf(isFirstLaunch));
        }
    }

    /**
     * Creates the splash ad with this activity as its listener, registers on the bus only if not
     * already registered, clears the privacy flag and reports the first-launch label.
     * startAdLoading runs before adManager is assigned; its callbacks read adManager, which the
     * following line sets.
     */
    @Override
    public void init() {
        super.init();

        String splashKey = Constants.SPLASH_KEY;
        this.exitAd = new ExitAd(this, 192, 2L, splashKey, splashKey, "", "");
        this.exitAd.setListener(this);

        if (!MessageBus.getDefault().isRegistered(this)) {
            MessageBus.getDefault().register(this);
        }
        this.initialized = true;
        MyApplication.checkPromoChannel();
        MyApplication.getInstance().setPrivacyFlag(false);
        Analytics.track("StartUpShow", "ifFirst", isFirstLaunch ? "Firstin" : "UnFirstin");
        if (this.isFirstLaunch) {
            AppStorage.clearNewFlash();
        }
        startAdLoading();
        adManager = OaidManager.getInstance(AppContext.getContext());
        adManager.startOaidFlow(false, true);
        showProgress();
    }

    /**
     * When config 139 is missing, it waits 2.5 s, hides the progress bar and proceeds whether or
     * not the config has arrived. Otherwise it proceeds at once without hiding the bar. Both paths
     * request permissions or show the ad before applying the page type.
     */
    public final void startAfterConfig() {
        remoteConfig = (AdSwitchConfig.AdSwitchItem) ConfigManager2.getInstance().get(139, AdSwitchConfig.class);
        if (remoteConfig == null) {
            // 远程配置未就绪时延迟 2.5 秒再继续
            ThreadPool.runUITask(() -> {
                hideProgress(true);
                checkPermissionsAndShowAd(true);
                applyConfigState();
            }, 2500L);
        } else {
            checkPermissionsAndShowAd(true);
            applyConfigState();
        }
    }

    /**
     * Cancels any earlier request first so that only one is live. The response and the error both
     * go through routeStrategy with the manager's stored flag, so an 8-second timeout still moves
     * the launch flow forward.
     */
    public final void startAdLoading() {
        cancelLoading();
        loadStartTime = System.currentTimeMillis();
        loadingDisposable = ApiCall.of("")
                .timeout(8000L, TimeUnit.MILLISECONDS)
                .subscribeOn(SchedulerProvider.getIo())
                .observeOn(ErrorHandler.getMain())
                .subscribe((ThrowingConsumer<String>) responseBody -> {
                    routeStrategy(new StrategyEvent(this.adManager.hasStoredFlag()));
                    Analytics.track("LoadingTime", "timeMill", String.valueOf(System.currentTimeMillis() - loadStartTime), "ifFirst", String.valueOf(isFirstLaunch));
                }, (ThrowingConsumer<Throwable>) e -> {
                    routeStrategy(new StrategyEvent(this.adManager.hasStoredFlag()));
                    Analytics.track("LoadingTime", "timeMill", String.valueOf(System.currentTimeMillis() - loadStartTime), "ifFirst", String.valueOf(isFirstLaunch));
                });
    }

    /**
     * Refreshes remoteConfig as a side effect and returns false.
     */
    public final boolean isWallpaperSupported() {
        remoteConfig = (AdSwitchConfig.AdSwitchItem) ConfigManager2.getInstance().get(139, AdSwitchConfig.class);
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (requestCode == 10) {  // REQUEST_SET_WALLPAPER
            // Clears wallpaperLaunched and the privacy flag, then moves to the main screen
            // whatever the outcome; the outcome only changes the analytics and AdCloseConfig.
            wallpaperLaunched = false;
            MyApplication.getInstance().setPrivacyFlag(false);

            gotoMainActivity();

            EventTracker.getInstance().track(22);

            // 判断壁纸是否设置成功
            boolean success = (resultCode == RESULT_OK) || WallpaperConfig.isWallpaperSet(this);

            // Either RESULT_OK or WallpaperConfig.isWallpaperSet reporting true is enough to count
            // as success.
            if (success) {
                EventTracker.getInstance().track(23);
                Analytics.track("wallpaperResult",
                        "success", "true",
                        "ifFirst", firstWallpaper ? "Firstin" : "UnFirstin",
                        "SetWallpaperScene", "StartUpFirstOpenAD");
                AdCloseConfig.getInstance().setWallpaperResult(true);
            } else {
                Analytics.track("wallpaperResult",
                        "success", "false",
                        "ifFirst", firstWallpaper ? "Firstin" : "UnFirstin",
                        "SetWallpaperScene", "StartUpFirstOpenAD");
                AdCloseConfig.getInstance().setWallpaperResult(false);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Until an ad has been shown, back presses are ignored because super.onBackPressed is
        // never called.
        if (adShown) {
            dismissSplashAd();
            onSplashAdFinished();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // 需在 super.onCreate() 之前读取
        isFirstLaunch = AppStorage.isNewFlash();
        startTime = System.currentTimeMillis();
        getIntent();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Releases the ad, the presenter and the bus registration. hideProgress(false) only
        // cancels the animator and leaves the views alone.
        if (exitAd != null) {
            exitAd.destroy();
        }
        if (loginPresenter != null) {
            loginPresenter.destroy();
        }

        if (MessageBus.getDefault().isRegistered(this)) {
            MessageBus.getDefault().unregister(this);
        }
        cancelLoading();
        hideProgress(false);
        MyApplication.getInstance().setPrivacyFlag(false);
        super.onDestroy();
    }

    @BusSubscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UnusedMarker event) {
        // Only logs; no other state changes.
        Logger.log("wsLog", "onHomePressed");
    }

    @Override
    @Instrumented
    public void onNewIntent(Intent intent) {
        // A new launch of the running splash screen restarts the flow. It takes the new launch
        // style, creates the manager if needed, restarts its flow and issues a fresh request that
        // cancels the previous one.
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        MyApplication.checkPromoChannel();
        if (intent != null) {
            intent.getBooleanExtra("Key_n_s_s", false);
            this.launchStyle = intent.getIntExtra("Key_s_s_style", 0);
        }
        if (adManager == null) {
            adManager = OaidManager.getInstance(AppContext.getContext());
        }
        adManager.startOaidFlow(false, true);
        startAdLoading();
        Logger.log("wsLog", "onNewIntent");
    }

    @Override
    public void onPause() {
        super.onPause();

        // 设置暂停标志
        paused = true;

        if (permissionRequested || adClicked || pendingResume) {
            permissionRequested = false;
            adClicked = false;
            pendingResume = false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1000, sent by checkPermissionsAndShowAd, is handled. The ad step
        // continues whether or not anything was granted; the grants are then checked again through
        // PermissionUtils for analytics.
        if (requestCode != 1000) {
            return;
        }
        showAdOrSkip(true);
        boolean isFirst = AppStorage.consumePermissionResultFirst();
        Analytics.track("RequestStoragePermissionResult", "ifFirst", isFirst ? "Firstin" : "UnFirstin", "success", PermissionUtils.checkPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE, SplashActivity.this) ? "true" : "false");
        Analytics.track("IMEIPermissionResult", "ifFirst", isFirst ? "Firstin" : "UnFirstin", "success", PermissionUtils.checkPermission(android.Manifest.permission.READ_PHONE_STATE, SplashActivity.this) ? "true" : "false");
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.log("wsLog", "onResume");

        // Clears paused first, so that a replayed adTimeoutTimer takes its foreground branch.
        paused = false;
        if (adReady) {
            adTimeoutTimer.run();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.log("wsLog", "onStart");
    }

    @BusSubscribe(threadMode = ThreadMode.MAIN)
    public void onStrategyAfterActiveEvent(StrategyEvent event) {
        // A successful event goes through applyStrategy and handleStrategy, which waits for
        // config; a failed one goes through routeStrategy. The login presenter is created once
        // and, when the application is MyApplication, only after its SDK is initialised; other
        // Application types skip that check.
        cancelLoading();

        // Activity 已销毁，忽略回调
        if (isDestroyed()) {
            return;
        }

        // This repeat call does nothing once the first call has disposed the request.
        cancelLoading();

        if (event.success) {
            applyStrategy(event);
            handleStrategy(event);
        } else {
            routeStrategy(event);
        }

        Application application = getApplication();
        if (application instanceof MyApplication && !((MyApplication) application).isSdkInitialized()) {
            return;
        }
        if (loginPresenter == null) {
            loginPresenter = new LoginPresenter(this);
            loginPresenter.attachView(this);
            loginPresenter.queryId();
        }
    }

    @BusSubscribe(threadMode = ThreadMode.MAIN)
    public void onUserAgreeEvent(UserAgreeEvent event) {
        if (isDestroyed()) {
            return;
        }
        // Only acceptance acts: it gets the manager if needed and restarts its flow. Refusal does
        // nothing here.
        if (event.isAgreed()) {
            if (adManager == null) {
                adManager = OaidManager.getInstance(AppContext.getContext());
            }
            adManager.startOaidFlow(false, true);
        }
    }

    @Override
    public String[] getAdUnitIds() {
        // Returns a new six-element array on each call.
        return new String[]{
                "tt_splash",
                "YOUR_TT_SPLASH_SLOT_ID",
                "gdt_splash",
                "YOUR_GDT_SPLASH_SLOT_ID",
                "topon_splash",
                "1"
        };
    }

    public final void checkPermissionsAndShowAd(boolean z) {
        // Reports loading time since onCreate, then either shows the ad now or first asks for
        // permissions. The boolean argument is passed through unchanged to showAdOrSkip.
        Analytics.track("LoadingTime", "timeMill", String.valueOf(System.currentTimeMillis() - this.startTime), "ifFirst", isFirstLaunch ? "Firstin" : "UnFirstin");

        // 检查是否已有权限
        if (PermissionUtils.checkPermission(this)) {
            showAdOrSkip(z);
        } else {
            List<String> permissions = new ArrayList<>();
            permissions.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            remoteConfig = (AdSwitchConfig.AdSwitchItem) ConfigManager2.getInstance().get(139, AdSwitchConfig.class);
            // Example: on API 28 with a config that requires it, the request holds
            // WRITE_EXTERNAL_STORAGE and READ_PHONE_STATE; on API 29 or later, or with no config,
            // it holds only storage.
            needPhonePermission = Build.VERSION.SDK_INT < 29
                    && remoteConfig != null
                    && remoteConfig.isPhonePermissionNeeded();
            if (needPhonePermission) {
                permissions.add(android.Manifest.permission.READ_PHONE_STATE);
            }
            String[] permArray = new String[permissions.size()];
            permissions.toArray(permArray);

            boolean hasStorage = ContextCompat.checkSelfPermission(
                    AppContext.getContext(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
            // Only the storage grant decides whether to prompt. If storage is already granted, the
            // phone permission is not requested even when needed. After a prompt, the flow
            // continues in onRequestPermissionsResult.
            if (!hasStorage) {
                ActivityCompat.requestPermissions(SplashActivity.this, permArray, 1000);
                permissionRequested = true;
                boolean isFirst = AppStorage.consumePermissionShowFirst();
                Analytics.track("RequestStoragePermissionShow", "ifFirst", isFirst ? "Firstin" : "UnFirstin");
                if (needPhonePermission) {
                    Analytics.track("IMEIPermissionShow", "ifFirst", isFirst ? "Firstin" : "UnFirstin");
                }
                EventTracker.getInstance().track(5);
            } else {
                showAdOrSkip(z);
            }
        }
    }

    public final void handleStrategy(final StrategyEvent event) {
        remoteConfig = (AdSwitchConfig.AdSwitchItem) ConfigManager2.getInstance().get(139, AdSwitchConfig.class);

        // Trace with the config still missing: call 1 sets the count to 1 and waits 1.2 s; the
        // retry calls again, setting the count to 2, and waits again; the next retry calls once
        // more, the count becomes 3 and the else branch runs. That is at most two waits, 2.4 s in
        // total.
        retryCount++;
        if (remoteConfig == null && retryCount <= 2) {
            // 配置仍为空时 1.2 秒后重试
            ThreadPool.runUITask(new Runnable() {
                @Override
                public void run() {
                    // If the config shows up during a wait, this delayed branch finishes the job
                    // instead of the else branch below.
                    hideProgress(true);
                    remoteConfig = (AdSwitchConfig.AdSwitchItem) ConfigManager2.getInstance().get(139, AdSwitchConfig.class);
                    if (remoteConfig == null && retryCount <= 2) {
                        handleStrategy(event);
                        return;
                    }
                    boolean switchOn = initialized && (remoteConfig == null || remoteConfig.isOpen());
                    AdCloseConfig.getInstance().setSkipAd(!switchOn);
                    // && binds before ||, so the agreement is skipped when the config exists and
                    // is not blocked, or when privacy was already agreed.
                    if (remoteConfig != null && !remoteConfig.isBlocked() || AppStorage.isPrivacyAgreed()) {
                        AppStorage.markPrivacyAgreed();
                        applyStrategy(event);
                        startAfterConfig();
                        loadConfig();
                    } else {
                        showUserAgreement();
                    }
                    trySetWallpaperFlag();
                }
            }, 1200L);
        } else {
            hideProgress(true);
            // Ads are skipped unless init has run and the config is missing or open. Example:
            // initialized with no config gives switchOn true, so setSkipAd(false).
            boolean switchOn = initialized && (remoteConfig == null || remoteConfig.isOpen());
            AdCloseConfig.getInstance().setSkipAd(!switchOn);
            // Here a missing config counts as blocked, but only once init has run; before that no
            // dialog is shown and privacy is marked agreed.
            boolean needAgreement = initialized && (remoteConfig == null || remoteConfig.isBlocked());
            if (needAgreement && !AppStorage.isPrivacyAgreed()) {
                showUserAgreement();
            } else {
                AppStorage.markPrivacyAgreed();
                applyStrategy(event);
                startAfterConfig();
                loadConfig();
            }
        }
    }

    @Override
    public void onAdClicked(String adId) {
        // Sets adClicked, which the next onPause clears, and reports the click with a first-time
        // label taken from storage.
        adClicked = true;
        Analytics.track("OpenADBtn", "ifFirst", AppStorage.consumeSplashAdClickFirst() ? "Firstin" : "UnFirstin");
        if (isFirstLaunch) {
            Analytics.track("SplashAdClick");
        }
    }

    /**
     * Always cancels and drops the animator. The views are hidden only when force is true, and
     * INVISIBLE keeps their layout space.
     */
    public final void hideProgress(boolean force) {
        if (progressAnimator != null) {
            progressAnimator.cancel();
            progressAnimator = null;
        }
        if (progressBar != null && force) {
            progressBar.setVisibility(View.INVISIBLE);
        }
        if (loadingText != null && force) {
            loadingText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 路由策略
     */
    public final void routeStrategy(StrategyEvent event) {
        // Without stored agreement it only shows the dialog. Otherwise it records agreement, sets
        // up the SDK and ad, then waits for config and continues to the permission step.
        if (!AppStorage.isPrivacyAgreed()) {
            showUserAgreement();
        } else {
            AppStorage.markPrivacyAgreed();
            applyStrategy(event);
            startAfterConfig();
            loadConfig();
        }
    }

    /**
     * 应用策略
     */
    public final void applyStrategy(StrategyEvent event) {
        // The SDK setup block runs only while MyApplication reports the SDK uninitialised, so the
        // splash ids, tracker reset, bar height and loadSplashAd happen at most once per process
        // state. Empty ids in the event leave earlier values in AdCloseConfig untouched. The
        // splash page view is tracked once per instance through statsReported.
        Application application = getApplication();
        if (application instanceof MyApplication) {
            MyApplication app = (MyApplication) application;
            if (!app.isSdkInitialized()) {
                app.initSdk();
                if (!TextUtils.isEmpty(event.splashUnitId)) {
                    AdCloseConfig.getInstance().setSplashUnitId(event.splashUnitId);
                }
                if (!TextUtils.isEmpty(event.splashCloseId)) {
                    AdCloseConfig.getInstance().setSplashCloseId(event.splashCloseId);
                }
                if (!TextUtils.isEmpty(event.splashShowId)) {
                    AdCloseConfig.getInstance().setSplashShowId(event.splashShowId);
                }
                PageTracker.getInstance().reset();
                AdCloseConfig.getInstance().setBarHeight(ImmersionBar.getNavigationBarHeight(this));
                super.loadSplashAd();
            }
            if (!statsReported) {
                statsReported = true;
                PageTracker.getInstance().trackPage("page", new String[]{
                    "page", "page_splash"
                });
            }
        }
    }

    // ========== 显示广告或跳过 ==========
    public final void showAdOrSkip(final boolean z) {
        // Shows the ad at once when it is ready. Otherwise it checks once more after 800 ms and,
        // if still not ready, skips straight to tryLaunchWallpaper. Both show paths set the
        // wallpaper flag, track event 10, record adStartTime and pass adTimeoutTimer to the ad.
        if (exitAd != null && exitAd.isReady(this)) {
            // 广告已就绪，立即展示
            trySetWallpaperFlag();
            EventTracker.getInstance().track(10);
            adStartTime = System.currentTimeMillis();
            MyApplication.getInstance().setPrivacyFlag(true);
            exitAd.show(this, adTimeoutTimer);
        } else {
            // 广告还没有，等800ms
            runDelayed(new Runnable() {
                @Override
                public void run() {
                    if (exitAd != null && exitAd.isReady(SplashActivity.this)) {
                        trySetWallpaperFlag();
                        EventTracker.getInstance().track(10);
                        adStartTime = System.currentTimeMillis();
                        MyApplication.getInstance().setPrivacyFlag(true);
                        exitAd.show(SplashActivity.this, adTimeoutTimer);
                    } else {
                        tryLaunchWallpaper();
                    }
                }
            }, 800L);
        }
    }

    @Override
    public void onAdShown(String adId) {
        // Enables the back-press exit and reports how long the ad took to appear, measured from
        // adStartTime, set just before exitAd.show.
        adShown = true;
        long adShowNow = System.currentTimeMillis() - adStartTime;
        Analytics.track("OpenADShow", "ifFirst", AppStorage.consumeSplashAdShowFirst() ? "Firstin" : "UnFirstin", "timeMill", String.valueOf(adShowNow));
    }

    @Override
    public boolean isAdDisabled() {
        return false;
    }

    @Override
    public void onAdVisibilityChanged(boolean isVisible) {
    }

    @Override
    public void onAdLoadStart() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.al;
    }

    @Override
    public void onAdLoad(String adId) {
    }

    @Override
    public long getTimeoutMs() {
        return 0L;
    }

    @Override
    public void onAdSkipped() {
    }

    @Override
    public void onUserInfoLoaded(UserInfo info) {
    }

    @Override
    public void onFailure(String error) {
    }

    @Override
    public void onAdDismiss() {
    }
}
