/*
 * Reports a one-time user activation and a next-day retention ping to a server, using the device
 * OAID from MiitHelper plus, after privacy consent, Android ID, IMEI and MAC. A lazily created
 * singleton keeps in-memory guards and a cached OAID beside persisted flags in OaidPrefs.
 * startOaidFlow decides between activeUser and secondDayStay, while fetchOaid can only lead to
 * secondDayStay. When the OAID is not known yet, a MiitHelper callback resumes the same decision
 * once ids arrive. After an activation attempt started from an activity, secondDayStay is chained,
 * and outcomes may be signalled to listeners as a StrategyEvent on EventBus.
 */
package defaultpackage;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.evvemex.base.http.Exception.ApiException;
import com.google.gson.internal.LinkedTreeMap;
import com.dormelin.go2.bean.request.ActiveUserRequest;
import com.dormelin.go2.bean.request.SecondDayStayRequest;
import com.dormelin.go2.utils.MiitHelper;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class OaidManager extends Presenter<Object> implements OaidListener {

    /**
     * Shared instance created by getInstance; it is public, so it can also be read directly.
     */
    public static OaidManager instance;
    /**
     * Created by whichever of fetchOaid or startOaidFlow first finds it null; the other method's
     * callback is never installed once it exists.
     */
    public MiitHelper miitHelper;
    public OaidPrefs prefs = new OaidPrefs();
    /**
     * Last OAID delivered by a MiitHelper callback; while it is null, requests are built without
     * an oaid.
     */
    public String cachedOaid;
    /**
     * Stay and activation guards are set before each request and cleared in both its success and
     * error handlers, so overlapping calls return early.
     */
    public boolean stayRunning;
    public boolean activeRunning;
    /**
     * Set true after any activation response, whether it succeeded or failed.
     */
    public boolean activeSent;
    /**
     * Whether activation should still be tried in this process; it is cleared on success, or after
     * the second 400 failure once privacy has been agreed.
     */
    public boolean needActive;
    /**
     * True only when activation was not needed at construction; the first valid startOaidFlow call
     * then tracks a page once.
     */
    public boolean firstCall;
    public String imei;

    public OaidManager(Context context) {
        // The application context is kept so the long-lived singleton holds no activity.
        super(context.getApplicationContext());
        //已激活或激活请求已达2次时不再激活
        boolean activeFlag = prefs.isActivated();
        // Example: not activated and count 1 gives needActive true and firstCall false; count 2
        // gives needActive false and firstCall true.
        int requestCount = prefs.getActiveRequestCount();
        needActive = !activeFlag && requestCount < 2;
        firstCall = !needActive;
    }

    /**
     * Double-checked creation: only the context of the very first call is used, and later contexts
     * are ignored.
     */
    public static OaidManager getInstance(Context context) {
        if (instance == null) {
            synchronized (OaidManager.class) {
                if (instance == null) {
                    instance = new OaidManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Same persisted flag that startOaidFlow puts into its StrategyEvent.
     */
    public boolean hasStoredFlag() {
        return prefs.getStrategyFlag();
    }

    /**
     * Only ever leads to the retention ping, never to activation.
     */
    public void fetchOaid() {
        if (stayRunning) {
            return;
        }
        // With an OAID cached and the user activated, the SDK is not queried again.
        if (!TextUtils.isEmpty(cachedOaid) && prefs.isActivated()) {
            secondDayStay(cachedOaid);
            return;
        }
        if (miitHelper == null) {
            // The callback caches the ids and pings retention only if activated; the notify flag
            // it receives is ignored.
            miitHelper = new MiitHelper(new MiitHelper.IdCallback() {
                @Override
                public void onIdsValid(@NonNull String ids, boolean notify) {
                    Logger.debug("oaid", "=====> get oaid: " + ids);
                    cachedOaid = ids;
                    if (prefs.isActivated()) {
                        secondDayStay(ids);
                    }
                }
            }, false);
        }
        int result = miitHelper.getDeviceIds(getContext());
        Logger.debug("oaid", "miit sdk init result: " + result);
        // Results 0 and 1008614 are left to the callback; any other code falls back at once to
        // pinging with the cached OAID, which may be null.
        if (result != 0 && result != 1008614) {
            if (prefs.isActivated()) {
                secondDayStay(cachedOaid);
            }
        }
    }

    /**
     * 启动OAID激活
     */
    public void startOaidFlow(boolean fromActivity, boolean remindMe) {
        // Checks run in a fixed order, and each early exit posts StrategyEvent(userLeave) only
        // when remindMe is set; userLeave is read once, up front.
        boolean userLeave = prefs.getStrategyFlag();
        // An invalid phone stops the flow before page tracking.
        if (!PhoneValidator.isValid()) {
            if (remindMe) {
                EventBus.getDefault().post(new StrategyEvent(userLeave));
            }
            return;
        }
        // Tracking sits before the needActive check, so it fires even though activation is
        // skipped.
        if (firstCall) {
            firstCall = false;
            PageTracker.getInstance().track();
        }
        // Covers both already-activated and given-up cases; no retention ping is attempted on this
        // path.
        if (!needActive) {
            if (remindMe) {
                EventBus.getDefault().post(new StrategyEvent(userLeave));
            }
            return;
        }
        // Activated with the retention ping already sent leaves nothing to do.
        if (prefs.isActivated() && prefs.isSecondDayStaySent()) {
            if (remindMe) {
                EventBus.getDefault().post(new StrategyEvent(userLeave));
            }
            return;
        }
        // OAID known: if activated, only activity callers get the retention ping; otherwise
        // activation runs with this OAID.
        if (!TextUtils.isEmpty(cachedOaid)) {
            if (prefs.isActivated()) {
                if (remindMe) {
                    EventBus.getDefault().post(new StrategyEvent(userLeave));
                }
                if (fromActivity) {
                    secondDayStay(cachedOaid);
                }
            } else {
                //需要激活用户
                activeUser(cachedOaid, fromActivity, remindMe);
            }
            return;
        }
        // No OAID and no helper yet: the callback repeats the same branching with the delivered
        // ids, using the SDK's notifyPrivacy in place of remindMe.
        if (miitHelper == null) {
            miitHelper = new MiitHelper(new MiitHelper.IdCallback() {
                @Override
                public void onIdsValid(@NonNull String ids, boolean notifyPrivacy) {
                    Logger.debug("oaid", "=====> get oaid: " + ids);
                    cachedOaid = ids;
                    if (prefs.isActivated()) {
                        if (notifyPrivacy) {
                            EventBus.getDefault().post(new StrategyEvent(prefs.getStrategyFlag()));
                        }
                        if (fromActivity) {
                            secondDayStay(ids);
                        }
                    } else {
                        activeUser(ids, fromActivity, notifyPrivacy);
                    }
                }
            }, remindMe);
            int result = miitHelper.getDeviceIds(getContext());
            Logger.debug("oaid", "miit sdk init result: " + result);
            // Any result other than these two means no OAID is awaited, so the flow continues
            // immediately with a null OAID.
            if (result != 0 && result != 1008614) {
                if (prefs.isActivated()) {
                    if (remindMe) {
                        EventBus.getDefault().post(new StrategyEvent(userLeave));
                    }
                    if (fromActivity) {
                        secondDayStay(null);
                    }
                } else {
                    activeUser(null, fromActivity, remindMe);
                }
            }
            // Returns here so getDeviceIds is issued only when the helper is first created on this
            // path.
            return;
        }
        // Helper exists but no OAID is cached, so the flow proceeds with the empty cached value
        // instead of querying the SDK again.
        if (prefs.isActivated()) {
            if (remindMe) {
                EventBus.getDefault().post(new StrategyEvent(userLeave));
            }
            if (fromActivity) {
                secondDayStay(cachedOaid);
            }
        } else {
            activeUser(cachedOaid, fromActivity, remindMe);
        }
    }

    /**
     * Uses the WebView default user agent on API 17 and up, and falls back to the http.agent
     * property if that throws or on older versions.
     */
    public final String getUserAgent() {
        String userAgent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                userAgent = WebSettings.getDefaultUserAgent(getContext());
            } catch (Exception e) {
                userAgent = System.getProperty("http.agent");
            }
        } else {
            userAgent = System.getProperty("http.agent");
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0, length = userAgent.length(); i < length; i++) {
            char c = userAgent.charAt(i);
            if (c <= '\u001f' || c >= '\u007f') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    public final void activeUser(String oaid, boolean fromActivity, boolean remindMe) {
        // An invalid phone sends nothing; listeners are told only when remindMe is set.
        if (!PhoneValidator.isValid()) {
            if (remindMe) {
                EventBus.getDefault().post(new StrategyEvent(prefs.getStrategyFlag()));
            }
            return;
        }
        Logger.debug("oaid", "======= start active user =======");
        // The guard is checked only after phone validation; activeRunning is set before the
        // request so overlapping calls return here.
        if (activeRunning) {
            return;
        }
        activeRunning = true;
        PermissionUtils.checkPermission("android.permission.READ_PHONE_STATE", getContext());
        ActiveUserRequest request = new ActiveUserRequest();
        request.setAppname(AppContext.getAppName());
        request.setVersion(AppVersionUtil.getVersionName(AppContext.getContext()));
        // The OAID is sent and stored in AdCounter only when it is non-empty and differs from the
        // all-zero literal compared here.
        if (!TextUtils.isEmpty(oaid) && !TextUtils.equals("00000000-0000-0000-0000-000000000000", oaid)) {
            AdCounter.setOaid(oaid);
            request.setOaid(oaid);
        }
        request.setUa(getUserAgent());
        // Device ids are read only after privacy agreement; otherwise the imei field keeps
        // whatever an earlier call stored and still feeds the analytics withIMEI value.
        if (AppStorage.isPrivacyAgreed()) {
            String androidId = DeviceIdUtil.getAndroidId(getContext());
            request.setAndroidId(androidId);
            AppConfig.setAndroidId(androidId);
            imei = DeviceIdUtil.getImei(getContext());
            if (!TextUtils.isEmpty(imei)) {
                request.setImei(imei);
                AdCounter.setImei(imei);
            }
            String mac = DeviceIdUtil.getMac();
            // The MAC is sent only when non-empty and different from the literal compared here.
            if (!TextUtils.isEmpty(mac) && !TextUtils.equals(mac, "02:00:00:00:00:00")) {
                request.setMac(mac);
            }
        }
        //异常统计
        Analytics.logEvent("apiException", "code", "200", "apiName", "activeUser", "reason", "request_active");
        // Server data becomes a LinkedTreeMap carrying remindMe under "sendEvent"; any non-map
        // data becomes an empty map, which posts no event and reports both unionsite and adId as
        // null.
        addDisposable(prefs.requestActiveUser(request)
                .compose(Constants.transformer())
                .compose(UserInfoProvider.getInstance().transformer())
                .flatMap(new Function<Object, ObservableSource<LinkedTreeMap>>() {
                    @Override
                    public ObservableSource<LinkedTreeMap> apply(Object data) throws Exception {
                        if (data instanceof LinkedTreeMap) {
                            LinkedTreeMap map = (LinkedTreeMap) data;
                            //放入一个flag
                            map.put("sendEvent", remindMe);
                            return Observable.just(map);
                        } else {
                            return Observable.just(new LinkedTreeMap());
                        }
                    }
                })
                .subscribe(new ThrowingConsumer<Object>() {
                    @Override
                    public void accept(Object result) throws Exception {
                        // Persists activated and succeeded, and clears needActive so no further
                        // activation is tried in this process.
                        activeRunning = false;
                        activeSent = true;
                        needActive = false;
                        prefs.markActivated();
                        prefs.markActiveSucceeded();
                        StrategyEvent event = new StrategyEvent(true);
                        boolean sendEvent = false;
                        // An event is posted only when the map holds sendEvent true, which is the
                        // remindMe value passed in.
                        if (result != null) {
                            LinkedTreeMap map = (LinkedTreeMap) result;
                            if (map != null) {
                                //活动信息
                                String mediaSource = (String) map.get("mediaSource");
                                if (!TextUtils.isEmpty(mediaSource)) {
                                    CampaignStore.setMediaSource(mediaSource);
                                }
                                String campaignId = (String) map.get("campaign");
                                CampaignStore.setCampaign(campaignId);
                                AdCounter.setPlatChannel((String) map.get("plat_channel"));
                                // unionsite and adId that are missing, empty or the text "null" go
                                // to reportNull instead of AdCounter.
                                if (map.get("unionsite") != null) {
                                    String unionSite = (String) map.get("unionsite");
                                    if (TextUtils.equals("", unionSite) || TextUtils.equals("null", unionSite)) {
                                        reportNull("unionsite");
                                    } else {
                                        AdCounter.setUnionSite(unionSite);
                                    }
                                } else {
                                    reportNull("unionsite");
                                }
                                if (map.get("adId") != null) {
                                    String adId = (String) map.get("adId");
                                    if (TextUtils.equals("", adId) || TextUtils.equals("null", adId)) {
                                        reportNull("adId");
                                    } else {
                                        AdCounter.setAdId(adId);
                                    }
                                } else {
                                    reportNull("adId");
                                }
                                if (map.get("sendEvent") != null) {
                                    sendEvent = (boolean) map.get("sendEvent");
                                }
                            }
                        }
                        if (sendEvent) {
                            EventBus.getDefault().post(event);
                        }
                        // Only activity callers chain the retention ping, using the same oaid
                        // argument.
                        if (fromActivity) {
                            secondDayStay(oaid);
                        }
                        // The success count is the stored count plus one; success does not write
                        // the count back.
                        Analytics.logEvent("ActiveWithIMEI",
                                "success", "true",
                                "count", String.valueOf(prefs.getActiveRequestCount() + 1),
                                "withIMEI", TextUtils.isEmpty(imei) ? "false" : "true");
                        Logger.debug("oaid", "======= end active user: success =======");
                    }
                }, new ThrowingConsumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Failure also clears the guard and still chains the retention ping for
                        // activity callers.
                        activeRunning = false;
                        activeSent = true;
                        if (fromActivity) {
                            secondDayStay(oaid);
                        }
                        if (throwable instanceof ApiException) {
                            ApiException ex = (ApiException) throwable;
                            Logger.debug("oaid", "======= end active user: failed: " + ex.getCode() + ", " + ex.getDisplayMessage());
                            // Each 400 adds one to the persisted count. From 2 on, activation is
                            // abandoned only if privacy was agreed; otherwise needActive stays
                            // true and later calls retry. StrategyEvent(false) is posted on every
                            // 400, whatever remindMe is.
                            if (TextUtils.equals("400", ex.getCode())) {
                                int requestCount = prefs.getActiveRequestCount() + 1;
                                prefs.setActiveRequestCount(requestCount);
                                Analytics.logEvent("ActiveWithIMEI",
                                        "success", "false",
                                        "count", String.valueOf(requestCount),
                                        "withIMEI", TextUtils.isEmpty(imei) ? "false" : "true");
                                Logger.info("oaid", "======> requestActiveCount: " + requestCount);
                                if (requestCount >= 2) {
                                    //在没有授权成功的情况，不停止
                                    if (AppStorage.isPrivacyAgreed()) {
                                        needActive = false;
                                        prefs.markActivated();
                                    }
                                    Analytics.logEvent("apiException", "code", ex.getCode(), "apiName", "activeUser", "reason", !TextUtils.isEmpty(ex.getDisplayMessage()) ? ex.getDisplayMessage() : "unknown");
                                }

                                EventBus.getDefault().post(new StrategyEvent(false));
                            } else if (TextUtils.equals("1400", ex.getCode())) {
                                if ("1001".equals(ex.getCode())) {
                                    //异常统计
                                    Analytics.logEvent("apiAnalysisError", "apiName", "activeUser", "reason", "json_error");
                                } else {
                                    //异常统计
                                    Analytics.logEvent("apiException", "code", ex.getCode(), "apiName", "activeUser", "reason", !TextUtils.isEmpty(ex.getDisplayMessage()) ? ex.getDisplayMessage() : "unknown");
                                }
                                if (AppStorage.consumeRetryActive()) {
                                    //2秒后重试一次激活
                                    Disposable disposable = Observable.just((TextUtils.isEmpty(oaid) ? "" : oaid) + "," + String.valueOf(fromActivity))
                                            .delay(2L, TimeUnit.SECONDS)
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new Consumer<String>() {
                                                @Override
                                                public void accept(String result) throws Exception {
                                                    String[] values = result.split(",");
                                                    String oaid = values[0];
                                                    boolean fromActivity = Boolean.parseBoolean(values[1]);
                                                    // The retry passes remindMe false, so its success
                                                    // posts no event.
                                                    activeUser(oaid, fromActivity, false);
                                                }
                                            }, new Consumer<Throwable>() {
                                                @Override
                                                public void accept(Throwable throwable) throws Exception {
                                                }
                                            });
                                    // Registered through addDisposable like the request
                                    // subscription itself.
                                    addDisposable(disposable);
                                }
                            } else {
                                // Other API codes are only logged; there is no count change and no
                                // retry.
                                if ("1001".equals(ex.getCode())) {
                                    //异常统计
                                    Analytics.logEvent("apiAnalysisError", "code", ex.getCode(), "apiName", "activeUser", "reason", "json_error");
                                } else {
                                    //异常统计
                                    Analytics.logEvent("apiException", "code", ex.getCode(), "apiName", "activeUser", "reason", !TextUtils.isEmpty(ex.getDisplayMessage()) ? ex.getDisplayMessage() : "unknown");
                                }
                            }
                        } else {
                            // Errors that are not ApiException are only logged and change no
                            // persisted state.
                            Logger.debug("oaid", "======= end active user: failed: " + (throwable != null ? throwable.getMessage() : "unknown"));
                        }
                    }
                })
        );
        // Logged right after subscribing, not after the response, and only when a request was
        // actually started.
        if (TextUtils.isEmpty(oaid)) {
            Analytics.logEvent("OAIDNull");
        }
    }

    public final void reportNull(String field) {
        // Logs "<field>Null" only when Constants.resultText equals this literal; for example
        // reportNull("adId") logs "adIdNull".
        if (TextUtils.equals("\u6210\u529f", Constants.resultText)) {
            Analytics.logEvent(field + "Null");
        }
    }

    /**
     * Sends the retention ping only on the day after install, and at most until one attempt
     * succeeds.
     */
    public final void secondDayStay(String oaid) {
        if (!PhoneValidator.isValid()) {
            return;
        }
        //正在运行，不重复发送，发送过，不重复发送
        if (stayRunning) {
            return;
        }
        // The persisted flag set on success makes every later call return here.
        if (prefs.isSecondDayStaySent()) {
            return;
        }
        //判断安装时间，是否是一天留存的日期
        long installTime = AdCounter.getInstallTime();
        // Without a recorded install time no ping is possible.
        if (installTime <= 0) {
            return;
        }
        long installDate = DateUtils3.getDayNumber(installTime);
        long nowDate = DateUtils3.getDayNumber(System.currentTimeMillis());
        // Example: install on day number N and today N+1 sends; today N or N+2 skips, so a missed
        // next day is never sent later.
        boolean secondDay = (nowDate - installDate) == 1;
        if (!secondDay) {
            return;
        }
        if (stayRunning) {
            return;
        }
        Logger.debug("oaid", "======= start 2nd day stay =======");
        // Set before building the request so repeated calls return at the guard while it is in
        // flight.
        stayRunning = true;
        SecondDayStayRequest request = new SecondDayStayRequest();
        request.setAppname(AppContext.getAppName());
        request.setVersion(AppVersionUtil.getVersionName(AppContext.getContext()));
        if (!TextUtils.isEmpty(oaid) && !TextUtils.equals("00000000-0000-0000-0000-000000000000", oaid)) {
            request.setOaid(oaid);
        }
        request.setUa(getUserAgent());
        // Same consent gate as activation, but the IMEI is local here and no ids are written to
        // AdCounter or AppConfig.
        if (AppStorage.isPrivacyAgreed()) {
            String androidId = DeviceIdUtil.getAndroidId(getContext());
            request.setAndroidId(androidId);
            String imei = DeviceIdUtil.getImei(getContext());
            if (!TextUtils.isEmpty(imei)) {
                request.setImei(imei);
            }
            String mac = DeviceIdUtil.getMac();
            if (!TextUtils.isEmpty(mac) && !TextUtils.equals(mac, "02:00:00:00:00:00")) {
                request.setMac(mac);
            }
        }
        // Uses IoScheduler's transformer, whereas activation composes Constants.transformer().
        addDisposable(prefs
                .requestSecondDayStay(request)
                .compose(IoScheduler.transformer())
                .compose(UserInfoProvider.getInstance().transformer())
                .subscribe(new ThrowingConsumer<String>() {
                    @Override
                    public void accept(String token) throws Exception {
                        // Marking the ping as sent stops every later call at the prefs check.
                        stayRunning = false;
                        //标记为已发送
                        prefs.markSecondDayStaySent();
                        Logger.debug("oaid", "======= end 2nd day stay: success =======");
                    }
                }, new ThrowingConsumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The sent flag is left unset, so a later call on the same day can try
                        // again.
                        stayRunning = false;
                        if (throwable instanceof ApiException) {
                            ApiException ex = (ApiException) throwable;
                            Logger.debug("oaid", "======= end 2nd day stay: failed: " + ex.getCode() + ", " + ex.getDisplayMessage());
                            if ("1001".equals(ex.getCode())) {
                                //异常统计
                                Analytics.logEvent("apiAnalysisError", "code", ex.getCode(), "apiName", "secondDayStay", "reason", "json_error");
                            } else {
                                //异常统计
                                Analytics.logEvent("apiException", "code", ex.getCode(), "apiName", "secondDayStay", "reason", !TextUtils.isEmpty(ex.getDisplayMessage()) ? ex.getDisplayMessage() : "unknown");
                            }
                        } else {
                            Logger.debug("oaid", "======= end 2nd day stay: failed: " + (throwable != null ? throwable.getMessage() : "unknown"));
                        }
                    }
                })
        );
    }
}
