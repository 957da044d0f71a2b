/*
 * Drives sign-in and sign-out for the shared user session: automatic session restore, guest login
 * by device code, WeChat code exchange, user login by uuid, and logout. Each network call builds a
 * request object, runs it through ApiSchedulers.ioToMain and the RetrofitClient result handler,
 * and registers it with addDisposable. Success writes the returned UserInfo and coin count into
 * UserSessionManager, and an ApiException reports analytics keyed on its code. queryId fetches and
 * stores an id, then calls checkLogin, which chooses between loginDevice and loginUser. Every
 * device code sent prefers the stored OAID and falls back to the UmengUtils device id.
 */
package defaultpackage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.components.NetworkChangeReceiver;
import com.evvemex.base.http.Exception.ApiException;
import com.zentetec.common.utils.thread.ThreadPool;
import com.zentetec.sdk.UmengUtils;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.dormelin.go2.bean.event.LoginEvent;
import com.dormelin.go2.bean.event.LogoutEvent;
import com.dormelin.go2.bean.event.OtherDeviceLoginDialogDismissEvent;
import com.dormelin.go2.bean.request.LoginDeviceRequest;
import com.dormelin.go2.bean.request.LoginUserRequest;
import com.dormelin.go2.bean.request.LogoutRequest;
import com.dormelin.go2.bean.request.WxLoginRequest;
import com.dormelin.go2.bean.response.UserInfo;
import com.dormelin.go2.mvp.view.activity.LoginActivity;

public class LoginPresenter extends Presenter<LoginView> implements LoginContract {

    /**
     * Model that produces the observable request streams for the login endpoints.
     */
    public LoginModel apiService = new LoginModel();
    /**
     * Singleton session state shared with the rest of the app; every callback below reads or
     * writes it.
     */
    public UserSessionManager userSession = UserSessionManager.getInstance();
    public LoginPresenter(Context context) {
        super(context);
        SessionBootstrap.init();
        new SessionModel();
    }


    /**
     * 检查是否需要登录，并根据情况执行登录操作
     */
    public void checkLogin() {
        // Read before the auto-login check, but only used once auto-login is enabled.
        final UserInfo userInfo = userSession.getUserInfo();

        // When auto-login is disabled nothing happens, even if no user is stored.
        if (!userSession.isAutoLoginEnabled()) {
            return;
        }

        // No stored user leads to a guest device login. A stored user that is not a guest is kept
        // as is with no request. A guest with a uuid re-logs through loginUser, and a guest
        // without one falls back to loginDevice.
        if (userInfo == null) {
            loginDevice();
        } else {// 游客身份登录
            if (!userSession.isGuest()) {
                return;
            }
            final String userUuid = userInfo.getUserUuid();
            if (null == userUuid) {
                loginDevice();
            } else {
                loginUser(userUuid);
            }
        }

    }

    public void queryId() {
        Context context = AppContext.getContext();
        String appId = CampaignStore.getChannel();

        try {
            // The callback stores the id and then runs checkLogin. If query throws synchronously,
            // checkLogin still runs from the catch, so startup login does not depend on the id
            // lookup succeeding.
            IdQueryHelper.query(context, appId, "message", 1, new IdCallback() {
                @Override
                public void onResult(final String oaid) {
                    Logger.log("wslog", "query id: " + oaid);
                    OaidStore.saveOaid(oaid);
                    checkLogin();
                }
            });
        }catch (Exception e){
            checkLogin();
            e.printStackTrace();
        }

    }

    @SuppressLint("CheckResult")
    public void loginWx(String code) {
        // The stored cookie is reset before the WeChat request, so the exchange starts from a
        // reset session cookie.
        UserSessionManager.getInstance().setCookie("");

        WxLoginRequest requestBody = new WxLoginRequest();
        requestBody.setAppname(AppContext.getAppName());
        requestBody.setCode(code);
        String oaid = OaidStore.getOaid();
        // With a null or empty stored OAID the UmengUtils device id is passed instead;
        // DeviceIdUtil turns either into the device code.
        requestBody.setDeviceCode(DeviceIdUtil.getDeviceCode(AppContext.getContext(),
                TextUtils.isEmpty(oaid) ? UmengUtils.getDeviceId() : oaid));
        addDisposable(apiService.loginWx(requestBody).transform(ApiSchedulers.ioToMain())
                .transform(RetrofitClient.getInstance().handleResult())
                .observe(new ThrowingConsumer<UserInfo>() {
                    @Override
                    public void accept(UserInfo userInfo) throws Exception {
                        // A null result is treated as a failure, but only the "others" loginFailed
                        // event is sent; the view gets no onWxLoginResult call in that case.
                        if (null != userInfo) {
                            userSession.setUserInfo(userInfo);
                            userSession.setCoins(userInfo.getGoldcoinNumber());
                            AppEventBus.getInstance().post(new LoginEvent());

                            // 延迟50毫秒
                            ThreadPool.runUITask(new Runnable() {
                                @Override
                                public void run() {
                                    // Runs 50 ms after the LoginEvent above on the UI thread, so
                                    // subscribers see the login before the dialog-dismiss event.
                                    AppEventBus.getInstance().post(new OtherDeviceLoginDialogDismissEvent());
                                }
                            }, 50L);

                            // Only a LoginActivity view receives the WeChat result callback; other
                            // views just see the session change.
                            if (getView() instanceof LoginActivity) {
                                getView().onWxLoginResult(true);
                            }
                            Analytics.onEvent("loginSuccess");
                        } else {
                            Analytics.onEvent("loginFailed", "loginFailed", "others");
                        }
                    }
                }, new ThrowingConsumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // API errors show their display message and reset the session role. Any
                        // other throwable skips this and only reaches the view result and the
                        // generic loginFailed event.
                        if (throwable instanceof ApiException) {
                            ApiException apiException = (ApiException) throwable;
                            getView().showMessage(apiException.getDisplayMessage());
                            userSession.resetRole();

                            // Same classification in every call here: 1001 is reported as
                            // json_error, and 1002 while the connectivity flag is false as a local
                            // network failure. Any other code, including 1002 while connected,
                            // reports the display message or "unknown" when it is empty.
                            if ("1001".equals(apiException.getCode())) {
                                Analytics.onEvent("apiAnalysisError", "apiName",
                                        "loginWx", "reason", "json_error");
                            } else if ("1002".equals(apiException.getCode()) &&
                                    !NetworkChangeReceiver.connected) {
                                Analytics.onEvent("apiException", "code", apiException.getCode(),
                                        "apiName", "loginWx", "reason",
                                        "本地网络不可用");
                            } else {
                                Analytics.onEvent("apiException", "code", apiException.getCode(),
                                        "apiName", "loginWx",
                                        "reason", TextUtils.isEmpty(apiException.getDisplayMessage()) ? "unknown" : apiException.getDisplayMessage());
                            }
                        }
                        if (getView() instanceof LoginActivity) {
                            getView().onWxLoginResult(false);
                        }

                        Analytics.onEvent("loginFailed", "loginFailed", throwable.toString());
                    }
                }));
    }

    /**
     * 游客登录
     */
    @SuppressLint("CheckResult")
    public void loginDevice() {
        LoginDeviceRequest requestBody = new LoginDeviceRequest();

        String oaid = OaidStore.getOaid();
        requestBody.setDeviceCode(DeviceIdUtil.getDeviceCode(AppContext.getContext(),
                TextUtils.isEmpty(oaid) ? UmengUtils.getDeviceId() : oaid));
        requestBody.setAppname(AppContext.getAppName());

        addDisposable(apiService.loginDevice(requestBody).transform(ApiSchedulers.ioToMain())
                .transform(RetrofitClient.getInstance().handleResult())
                .observe(new ThrowingConsumer<UserInfo>() {
                    @Override
                    public void accept(UserInfo userInfo) throws Exception {
                        // A null result logs the session out; the coin count then becomes 0 on the
                        // next line.
                        if (null != userInfo) {
                            userSession.setUserInfo(userInfo);
                            reportBindStatus(userInfo);
                        } else {
                            userSession.logout();
                        }
                        userSession.setCoins(null == userInfo ? 0 : userInfo.getGoldcoinNumber());
                        // The view is notified even when userInfo is null, so it must handle a
                        // missing user.
                        getView().onUserInfo(userInfo);
                    }
                }, new ThrowingConsumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed guest login only toasts and records analytics; the view is not
                        // notified and the session is left unchanged.
                        if (throwable instanceof ApiException) {
                            ApiException apiException = (ApiException) throwable;
                            ToastUtil.show(apiException.getDisplayMessage());

                            if ("1001".equals(apiException.getCode())) {
                                Analytics.onEvent("apiAnalysisError", "apiName",
                                        "loginDevice", "reason", "json_error");
                            } else if ("1002".equals(apiException.getCode()) &&
                                    !NetworkChangeReceiver.connected) {
                                Analytics.onEvent("apiException", "code", apiException.getCode(),
                                        "apiName", "loginDevice", "reason",
                                        "本地网络不可用");
                            } else {
                                Analytics.onEvent("apiException", "code", apiException.getCode(),
                                        "apiName", "loginDevice",
                                        "reason", TextUtils.isEmpty(apiException.getDisplayMessage()) ? "unknown" : apiException.getDisplayMessage());
                            }
                        }
                    }
                }));
    }

    @SuppressLint("CheckResult")
    public void logout() {
        LogoutRequest requestBody = new LogoutRequest();
        String oaid = OaidStore.getOaid();
        requestBody.setDeviceCode(DeviceIdUtil.getDeviceCode(AppContext.getContext(),
                TextUtils.isEmpty(oaid) ? UmengUtils.getDeviceId() : oaid));
        // The uuid must be read into the request here, before the next line clears the stored user
        // info.
        requestBody.setUserUuid(userSession.getUserInfo().getUserUuid());

        // Local state is cleared and LogoutEvent posted straight away, without waiting for the
        // server. A successful response is ignored, and a failure only toasts and records
        // analytics.
        userSession.setUserInfo((UserInfo) null);
        userSession.setCoins(0);
        AppEventBus.getInstance().post(new LogoutEvent());

        addDisposable(apiService.logout(requestBody).transform(ApiSchedulers.ioToMain()).transform(RetrofitClient.getInstance().handleResult()).observe(new ThrowingConsumer<String>() {
            @Override
            public void accept(String o) throws Exception {
            }
        }, new ThrowingConsumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (throwable instanceof ApiException) {
                    ApiException apiException = (ApiException) throwable;
                    ToastUtil.show(apiException.getDisplayMessage());

                    if ("1001".equals(apiException.getCode())) {
                        Analytics.onEvent("apiAnalysisError", "apiName",
                                "logout", "reason", "json_error");
                    } else if ("1002".equals(apiException.getCode())
                            && !NetworkChangeReceiver.connected) {
                        Analytics.onEvent("apiException", "code", apiException.getCode(),
                                "apiName", "logout", "reason",
                                "本地网络不可用");
                    } else {
                        Analytics.onEvent("apiException", "code", apiException.getCode(),
                                "apiName", "logout",
                                "reason", TextUtils.isEmpty(apiException.getDisplayMessage()) ? "unknown" : apiException.getDisplayMessage());
                    }
                }
            }
        }));
    }

    /**
     * No WeChat openid maps to tourist, an openid without a phone to user_unBind_wx, and both to
     * user_Bind_wx; null info sets nothing.
     */
    public final void reportBindStatus(UserInfo info) {
        if (null == info) {
            return;
        }
        if (TextUtils.isEmpty(info.getWeixinOpenid())) {
            Analytics.setUserProperty("ifBind", "tourist");
        } else {
            if (TextUtils.isEmpty(info.getPhone())) {
                Analytics.setUserProperty("ifBind", "user_unBind_wx");
            } else {
                Analytics.setUserProperty("ifBind", "user_Bind_wx");
            }
        }
    }

    @SuppressLint("CheckResult")
    public void loginUser(String userUuid) {
        // The cookie is reset before the request, as in loginWx.
        UserSessionManager.getInstance().setCookie("");

        LoginUserRequest requestBody = new LoginUserRequest();
        requestBody.setUserUuid(userUuid);

        addDisposable(apiService.loginUser(requestBody).transform(ApiSchedulers.ioToMain())
                .transform(RetrofitClient.getInstance().handleResult())
                .observe(new ThrowingConsumer<UserInfo>() {
                    @Override
                    public void accept(UserInfo userInfo) throws Exception {
                        // Unlike loginDevice, a null result does not log the session out; it only
                        // sets coins to 0 and passes null to the view.
                        if (null != userInfo) {
                            userSession.setUserInfo(userInfo);
                            reportBindStatus(userInfo);
                        }

                        userSession.setCoins(null == userInfo ? 0 : userInfo.getGoldcoinNumber());

                        getView().onUserInfo(userInfo);
                    }
                }, new ThrowingConsumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable instanceof ApiException) {
                            ApiException apiException = (ApiException) throwable;

                            // 网络错误时保留当前身份
                            if (!"1002".equals(apiException.getCode())) {
                                userSession.resetRole();
                            }

                            if ("1001".equals(apiException.getCode())) {
                                Analytics.onEvent("apiAnalysisError", "apiName",
                                        "loginUser", "reason", "json_error");
                            } else if ("1002".equals(apiException.getCode()) &&
                                    !NetworkChangeReceiver.connected) {
                                Analytics.onEvent("apiException", "code", apiException.getCode(),
                                        "apiName", "loginUser", "reason",
                                        "本地网络不可用");
                            } else {
                                Analytics.onEvent("apiException", "code", apiException.getCode(),
                                        "apiName", "loginUser", "reason",
                                        TextUtils.isEmpty(apiException.getDisplayMessage()) ? "unknown" : apiException.getDisplayMessage());
                            }
                        }

                        // Called for every failure, API or not, after any role reset and analytics
                        // above.
                        getView().onLoginUserFailed();
                    }
                }));
    }

    public boolean isWxAvailable(IWXAPI wxApi) {
        // Requires both an installed WeChat app and a supported API level of at least the open
        // SDK's MIN_SDK_INT; an installed but older app returns false.
        return wxApi.isWXAppInstalled() && wxApi.getWXAppSupportAPI() >= Build.MIN_SDK_INT;
    }

}
