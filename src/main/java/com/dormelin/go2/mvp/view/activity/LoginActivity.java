/*
 * Runs a WeChat sign-in screen and, once the presenter reports a login result, may send the user
 * to the system live-wallpaper chooser before closing. Tapping the login row sends an SDK auth
 * request, and acceptWxAuthCode passes the returned code to LoginPresenter. The presenter's
 * onLoginSuccess callback then leads into showLiveWallpaper. That method either finishes at once
 * or launches the chooser with request code 10, and onActivityResult records the outcome and
 * finishes. The disposable field holds at most one pending ApiCall subscription and is cleared on
 * pause and on destroy.
 */
package com.dormelin.go2.mvp.view.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.components.BaseMvpActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dormelin.go.R;
import com.dormelin.go2.MyApplication;
import com.dormelin.go2.bean.event.WxAuthCode;
import com.dormelin.go2.bean.response.UserInfo;
import com.dormelin.go2.wallpaper.LiveWallpaperService;

import defaultpackage.AdCloseConfig;
import defaultpackage.AdSwitchConfig;
import defaultpackage.Analytics;
import defaultpackage.AppStateChecker;
import defaultpackage.AppStorage;
import defaultpackage.ApiCall;
import defaultpackage.ConfigManager2;
import defaultpackage.Disposable;
import defaultpackage.ErrorHandler;
import defaultpackage.EventTracker;
import defaultpackage.LoginPresenter;
import defaultpackage.LoginView;
import defaultpackage.Logger;
import defaultpackage.PageTracker;
import defaultpackage.PermissionUtils;
import defaultpackage.Presenter;
import defaultpackage.SchedulerProvider;
import defaultpackage.Subscribe;
import defaultpackage.ThrowingConsumer;
import defaultpackage.WallpaperConfig;
import defaultpackage.WallpaperInfo;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseMvpActivity implements LoginView {
    @BindView(R.id.v1)
    public RelativeLayout rlWxLogin;
    @BindView(R.id.j4)
    public ImageView ivBack;
    @BindView(R.id.a5y)
    public TextView tvTitle;
    @BindView(R.id.a6g)
    public TextView tvUserPrivacy;
    @BindView(R.id.a4m)
    public TextView tvSecurityPrivacy;
    public LoginPresenter wxLoginPresenter;
    public Disposable disposable;
    /**
     * Set from the presenter's result; onDestroy reports a closed page when this is still false.
     */
    public boolean loginSuccess;
    /**
     * Guards showLiveWallpaper against launching the chooser twice; it is set after a successful
     * launch and cleared when request 10 returns.
     */
    public boolean wallpaperRequested;
    /**
     * True when the stored wallpaper count was 0 at the moment the chooser launched; it is reused
     * to label the result event.
     */
    public boolean isFirstLogin;

    public static void start(Context context) {
        Intent starter = new Intent(context, LoginActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad;
    }

    @Override
    public void createPresenters(List<Presenter> presenters) {
        // The presenter goes into the list so the base activity can manage it, and the field keeps
        // it for direct calls from the click and event handlers.
        wxLoginPresenter = new LoginPresenter(this);
        presenters.add(wxLoginPresenter);
    }

    @Override
    public void onLoginSuccess(boolean success) {
        loginSuccess = success;
        // The wallpaper step runs whether success is true or false; only the close event in
        // onDestroy depends on the flag.
        showLiveWallpaper();
    }

    @Override
    public void onUserInfoLoaded(UserInfo info) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void acceptWxAuthCode(WxAuthCode event) {
        // Null or empty codes are dropped, so the presenter is asked to log in only with a real
        // code.
        if (!TextUtils.isEmpty(event.code)) {
            wxLoginPresenter.loginWx(event.code);
        }
    }

    /**
     * Combines remote switch config 139, the closed-ad flag, the app state type, the platform
     * version, whether the live wallpaper is already set, and a stored show count. A missing
     * config passes the status check but leaves every switch false, so the result is then false.
     * Example: status 1, step on, type A with sport on, API 29, wallpaper not set and count 2
     * gives true; the same with count 3 gives false.
     */
    public final boolean isWallpaperEligible() {
        AdSwitchConfig.AdSwitchItem item = (AdSwitchConfig.AdSwitchItem) ConfigManager2.getInstance().getConfig(139, AdSwitchConfig.class);
        if (item != null && item.getStatus() != 1) {
            return false;
        }
        boolean stepSwitch = false;
        boolean sportSwitch = false;
        boolean packetSwitch = false;
        boolean logoSwitch = false;
        boolean coinSwitch = false;
        if (item != null) {
            stepSwitch = item.isStepEnabled();
        }
        if (item != null) {
            sportSwitch = item.isSportEnabled();
        }
        if (item != null) {
            packetSwitch = item.isPacketEnabled();
        }
        if (item != null) {
            logoSwitch = item.isDebrisEnabled();
        }
        if (item != null) {
            coinSwitch = item.isCoinEnabled();
        }
        int wallpaperTypeCount = AppStorage.getWallpaperTimes();

        // && binds tighter than ||, so each type is paired only with its own switch; types D and E
        // also need API 29 or later, and the whole expression needs API 23 or later.
        return (!AdCloseConfig.isClosed())
                && stepSwitch
                && (AppStateChecker.isTypeA() && sportSwitch
                || AppStateChecker.isTypeB() && sportSwitch
                || AppStateChecker.isTypeC() && logoSwitch
                || AppStateChecker.isTypeD() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && packetSwitch
                || (AppStateChecker.isTypeE() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && coinSwitch))
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && !WallpaperConfig.isLiveWallpaperSet(getApplicationContext())
                && wallpaperTypeCount < 3;
    }

    /**
     * Cancels the subscription if it is still live and drops the reference. An already disposed
     * one is left in place, which the click check also treats as free.
     */
    public final void disposeRequest() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 10 matches the chooser launch in showLiveWallpaper; results for other codes are
        // ignored here.
        if (requestCode == 10) {
            wallpaperRequested = false;
            MyApplication.getInstance().setPrivacyFlag(false);
            EventTracker.getInstance().track(22);
            String ifFirst = isFirstLogin ? "Firstin" : "UnFirstin";
            String setWallpaperScene = "WithdrawWechatLogin";
            // Either an OK result or a live wallpaper found in place counts as success.
            if (resultCode == RESULT_OK || WallpaperConfig.isLiveWallpaperSet(this)) {
                EventTracker.getInstance().track(23);
                Analytics.track("wallpaperResult", "success", "true", "ifFirst", ifFirst, "SetWallpaperScene", setWallpaperScene);
                AdCloseConfig.getInstance().setWallpaperSet(true);
            } else {
                Analytics.track("wallpaperResult", "success", "false", "ifFirst", ifFirst, "SetWallpaperScene", setWallpaperScene);
                AdCloseConfig.getInstance().setWallpaperSet(false);
            }
            // The screen closes once the chooser returns, whatever the outcome.
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // A page closed without a successful login result is tracked as a failure.
        if (!loginSuccess) {
            Analytics.track("loginFailed", "loginFailed", "loginPageClose");
        }
        // The pending call is cancelled before the base class tears down.
        disposeRequest();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Leaving the screen stops the timed call started by the login click.
        disposeRequest();
        super.onPause();
    }

    @OnClick({R.id.j4, R.id.v1, R.id.a6g, R.id.a4m})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.j4:
                finish();
                break;

            case R.id.v1:
                // A new call starts only when none is held or the held one has ended; the login
                // request below is sent either way.
                if (disposable == null || disposable.isDisposed()) {
                    Analytics.track("wxCall");
                    // The call times out after 5000 ms. Errors, the timeout included, go to the
                    // empty error consumer, so nothing further happens for them.
                    disposable = ApiCall.create("")
                            .timeout(5000L, TimeUnit.MILLISECONDS)
                            .subscribeOn(SchedulerProvider.io())
                            .observeOn(ErrorHandler.mainThread())
                            .subscribe(new ThrowingConsumer<String>() {
                                @Override
                                public void accept(String data) throws Exception {
                                    Analytics.track("wxCallFailed");
                                }
                            }, new ThrowingConsumer<Throwable>() {
                                @Override
                                public void accept(Throwable e) throws Exception {
                                }
                            });
                }
                // Any throwable from creating the API object or sending the request is logged, and
                // the screen stays open.
                try {
                    IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
                    // The presenter decides whether a request can be sent; if not, a toast is
                    // shown and nothing is sent.
                    if (wxLoginPresenter.isWxAvailable(api)) {
                        SendAuth.Req req = new SendAuth.Req();
                        // acceptWxAuthCode consumes the WxAuthCode event that carries the code
                        // resulting from this request.
                        req.scope = "snsapi_userinfo";
                        req.state = "wechat_sdk_demo_test";
                        api.sendReq(req);
                    } else {
                        showToast("\u7528\u6237\u6ca1\u6709\u5b89\u88c5\u5fae\u4fe1");
                    }
                } catch (Throwable e) {
                    Logger.log("test", "====> wx login failed: " + e.getMessage());
                }
                break;

            case R.id.a6g:
                UserPrivacyActivity.startActivity(this);
                break;

            case R.id.a4m:
                SecurityPrivacyActivity.startActivity(this);
                break;

            default:
                break;
        }
    }

    @Override
    public void initViews() {
        // Sets up a transparent status bar and navigation bar with dark status icons;
        // keyboardEnable lets the layout adjust for the soft keyboard.
        ImmersionBar.with(this)
                .statusBarView(R.id.x2)
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f)
                .transparentNavigationBar()
                .init();
        tvTitle.setText("\u7528\u6237\u767b\u5f55");
        PageTracker.getInstance().track("page", new String[]{"page", "page_login"});
    }

    public final void showLiveWallpaper() {
        // Returns early if the chooser was already launched or the activity is destroyed, so a
        // repeated login callback does nothing.
        if (wallpaperRequested || isDestroyed()) {
            return;
        }
        // When not eligible, the screen simply finishes.
        if (isWallpaperEligible()) {
            // Permission states are read only to report them in the show event.
            boolean storageGranted = PermissionUtils.hasStoragePermission(getApplicationContext());
            boolean imeiGranted = PermissionUtils.hasPermission("android.permission.READ_PHONE_STATE", getApplicationContext());
            // The service configuration, including bar heights measured from this activity, is
            // stored before the chooser launches.
            WallpaperConfig.getInstance().setEnabled(true);
            WallpaperConfig.getInstance().setType(1);
            WallpaperConfig.getInstance().setNavBarHeight(ImmersionBar.getNavigationBarHeight(this));
            WallpaperConfig.getInstance().setWallpaperInfo(new WallpaperInfo(null, ImmersionBar.getStatusBarHeight(this)));
            Intent intent = new Intent();
            intent.setAction("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
            intent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", new ComponentName(getPackageName(), LiveWallpaperService.class.getCanonicalName()));
            try {
                // If anything in this block throws, the screen finishes. A throw from the launch
                // itself, such as no activity handling the action, leaves the count and flags
                // below unchanged.
                startActivityForResult(intent, 10);
                PageTracker.getInstance().track("page", new String[]{"page", "page_wallpaper"});
                // Read before the count is bumped, so the first show (count 0) is labelled Firstin
                // and the count becomes 1. isWallpaperEligible stops further shows once the count
                // reaches 3.
                isFirstLogin = AppStorage.getWallpaperTimes() == 0;
                Analytics.track("WallpaperShow",
                        "ifFirst", isFirstLogin ? "Firstin" : "UnFirstin",
                        "storagePermission", String.valueOf(storageGranted),
                        "IMEIPermission", String.valueOf(imeiGranted),
                        "SetWallpaperScene", "WithdrawWechatLogin");
                AppStorage.setWallpaperTimes(AppStorage.getWallpaperTimes() + 1);
                LiveWallpaperService.prepareWallpaper();
                LiveWallpaperService.refreshWallpaper();
                MyApplication.getInstance().setPrivacyFlag(true);
                // Set only after every step above has succeeded.
                wallpaperRequested = true;
                EventTracker.getInstance().track(20);
            } catch (Throwable e) {
                finish();
            }
        } else {
            finish();
        }
    }
}
