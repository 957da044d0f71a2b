/*
 * Turns ad records and user-state reports into calls on ApiClient's upload, behavior and report
 * services, then sends each outcome to a PageTracker.UploadCallback or to Analytics and AppConfig.
 * The list-based methods follow one pattern. Each returns on a null list, wraps the list with the
 * device IMEI in an AdUploadRequest, sends it, and passes the result to onSuccess; errors go
 * through isSpecialCode, so API code 802 also ends in onSuccess. The four key-state and
 * active-state methods instead fill a BehaviorUploadBean with app name, version, Android ID, OAID,
 * user agent and, when AppConfig allows, IMEI and MAC. They then record the outcome as analytics
 * properties and events and as AppConfig marks. Apart from the interstitialAd field, the shared
 * state is what these methods read and write in AdPreferences, AppConfig and PageTracker.
 */
package defaultpackage;

import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.evvemex.base.http.Exception.ApiException;
import com.facecm.xy.bean.ReportBean;
import com.facecm.xy.bean.URKReportBean;
import com.zentetec.common.service.bean.ActiveUploadBean;
import com.zentetec.common.service.bean.AdUploadRequest;
import com.zentetec.common.service.bean.BehaviorUploadBean;
import com.zentetec.common.service.bean.ClickUploadBean;
import com.zentetec.common.service.bean.DownloadUploadBean;
import com.zentetec.common.service.bean.FillUploadBean;
import com.zentetec.common.service.bean.InstallUploadBean;
import com.zentetec.common.service.bean.LogicRequestUploadBean;
import com.zentetec.common.service.bean.LtvUploadBean;
import com.zentetec.common.service.bean.PageEventUploadBean;
import com.zentetec.common.service.bean.RequestUploadBean;
import com.zentetec.common.service.bean.ShowUploadBean;
import com.zentetec.common.service.bean.URKLUploadBean;

import java.util.List;

/**
 * Holds one mutable field, interstitialAd. Every other method works only from its arguments and
 * the static helpers it calls, so one instance can serve every PageTracker upload callback.
 */
public class UploadReporter implements PageTracker.UploadListener {

    /**
     * Assigned from outside this class, since nothing here writes it. showAd reads it at call
     * time, so leaving it null makes showAd do nothing.
     */
    public ShowableAd interstitialAd;

    /**
     * The constructor is public, so other instances can exist beside the holder's. Only callers
     * that go through getInstance share one instance and its interstitialAd.
     */
    public UploadReporter() {
    }

    /**
     * Returns whatever InstanceHolder.instance holds at the moment. The holder class is
     * initialized on its first use, so the shared instance is created on the first getInstance
     * call, not when UploadReporter loads.
     */
    public static UploadReporter getInstance() {
        return InstanceHolder.instance;
    }

    public static class InstanceHolder {
        /**
         * Public and not final, so other code can replace the shared instance, and getInstance
         * then returns the replacement.
         */
        public static UploadReporter instance = new UploadReporter();
    }

    /**
     * Sends one batch of request records. A null list returns at once and the callback is never
     * called. An empty list is still sent, but request.imei stays as constructed, because the IMEI
     * is copied only inside the loop.
     */
    @Override
    public void uploadRequests(List<RequestUploadBean> adPros, final PageTracker.UploadCallback callback) {
        if (adPros == null) {
            return;
        }

        AdUploadRequest<RequestUploadBean> request = new AdUploadRequest<>();
        // Read once per call before the loop, even when the list turns out to be empty.
        String imei = DeviceIdUtil.getImei(AppContext.getContext());
        // The first pass sets request.imei while it is empty, and every later pass finds it set. A
        // 3-item list therefore assigns it once, a 0-item list never does, and the beans
        // themselves are left unchanged.
        for (RequestUploadBean bean : adPros) {
            if (TextUtils.isEmpty(request.imei)) {
                request.imei = imei;
            }
        }
        // The caller's own list object goes into the request, not a copy.
        request.adPros = adPros;

        // Returns as soon as the subscription is made. The result or error reaches the callback
        // later, through one of the two lambdas.
        ApiClient.uploadApi().requests(request)
                .subscribeOn(IoScheduler.io())

                .observeOn(SchedulerProvider.main())
                .subscribeOn(SchedulerProvider.main())
                .subscribe(result -> callback.onSuccess(result),
                        e -> {
                            // API errors are split by code. Code 802 calls onSuccess with null, so
                            // callbacks must accept a null result, and any other code passes the
                            // exception's display message to onError.
                            if (e instanceof ApiException) {
                                ApiException ex = (ApiException) e;
                                if (isSpecialCode(ex.getCode())) {
                                    callback.onSuccess(null);
                                } else {
                                    callback.onError(ex.getDisplayMessage());
                                }
                            } else {
                                // Any other throwable sends its own message, or the fallback text
                                // when that message is null or empty.
                                callback.onError(TextUtils.isEmpty(e.getMessage()) ?
                                        "day alive failed" : e.getMessage());
                            }
                        });
    }

    /**
     * Sends the fill batch. A null list returns without calling the callback. Every failure
     * reaches the callback, with the throwable's message or a fallback text for non-API errors.
     */
    @Override
    public void uploadFills(List<FillUploadBean> fillUploadBeans, PageTracker.UploadCallback callback) {
        if (fillUploadBeans == null) {
            return;
        }

        // Same IMEI handling as uploadRequests: a non-empty list gets one assignment and an empty
        // list none.
        AdUploadRequest<FillUploadBean> request = new AdUploadRequest<>();
        String imei = DeviceIdUtil.getImei(AppContext.getContext());
        for (FillUploadBean bean : fillUploadBeans) {
            if (TextUtils.isEmpty(request.imei)) {
                request.imei = imei;
            }
        }
        request.adPros = fillUploadBeans;
        // Posted through the fills endpoint. A success result is passed to the callback unchanged.
        ApiClient.uploadApi().fills(request)
                .subscribeOn(IoScheduler.io())

                .observeOn(SchedulerProvider.main())
                .subscribeOn(SchedulerProvider.main())
                .subscribe(result -> callback.onSuccess(result),
                        e -> {
                            if (e instanceof ApiException) {
                                ApiException ex = (ApiException) e;
                                // With code 802 the callback gets success but no result object.
                                if (isSpecialCode(ex.getCode())) {
                                    callback.onSuccess(null);
                                } else {
                                    callback.onError(ex.getDisplayMessage());
                                }
                            } else {
                                callback.onError(TextUtils.isEmpty(e.getMessage()) ? "fill failed" : e.getMessage());
                            }
                        });

    }

    /**
     * Same flow as uploadRequests, sent through the shows endpoint, with its own fallback text for
     * non-API errors.
     */
    @Override
    public void uploadShows(List<ShowUploadBean> adPros, final PageTracker.UploadCallback callback) {
        if (adPros == null) {
            return;
        }

        AdUploadRequest<ShowUploadBean> request = new AdUploadRequest<>();
        String imei = DeviceIdUtil.getImei(AppContext.getContext());
        // Sets request.imei at most once, on the first item, and not at all for an empty list.
        for (ShowUploadBean bean : adPros) {
            if (TextUtils.isEmpty(request.imei)) {
                request.imei = imei;
            }
        }
        request.adPros = adPros;

        ApiClient.uploadApi().shows(request)
                .subscribeOn(IoScheduler.io())

                .observeOn(SchedulerProvider.main())
                .subscribeOn(SchedulerProvider.main())
                .subscribe(result -> callback.onSuccess(result),
                        e -> {
                            // Code 802 becomes onSuccess(null). Other API codes pass the display
                            // message, not the raw message, to onError.
                            if (e instanceof ApiException) {
                                ApiException ex = (ApiException) e;
                                if (isSpecialCode(ex.getCode())) {
                                    callback.onSuccess(null);
                                } else {
                                    callback.onError(ex.getDisplayMessage());
                                }
                            } else {
                                callback.onError(TextUtils.isEmpty(e.getMessage()) ? "show failed" : e.getMessage());
                            }
                        });
    }


    /**
     * Same flow as uploadRequests, sent through the clicks endpoint. A null list ends the call
     * without touching the callback.
     */
    @Override
    public void uploadClicks(List<ClickUploadBean> adPros, final PageTracker.UploadCallback callback) {
        if (adPros == null) {
            return;
        }

        AdUploadRequest<ClickUploadBean> request = new AdUploadRequest<>();
        String imei = DeviceIdUtil.getImei(AppContext.getContext());
        // As in the other batch methods, the loop only serves to set the IMEI once when the list
        // has at least one item.
        for (ClickUploadBean bean : adPros) {
            if (TextUtils.isEmpty(request.imei)) {
                request.imei = imei;
            }
        }
        request.adPros = adPros;

        ApiClient.uploadApi().clicks(request)
                .subscribeOn(IoScheduler.io())

                .observeOn(SchedulerProvider.main())
                .subscribeOn(SchedulerProvider.main())
                .subscribe(result -> callback.onSuccess(result),
                        e -> {
                            // The same 802-as-success mapping as every other error handler here.
                            if (e instanceof ApiException) {
                                ApiException ex = (ApiException) e;
                                if (isSpecialCode(ex.getCode())) {
                                    callback.onSuccess(null);
                                } else {
                                    callback.onError(ex.getDisplayMessage());
                                }
                            } else {
                                callback.onError(TextUtils.isEmpty(e.getMessage()) ? "click failed" : e.getMessage());
                            }
                        });
    }

    /**
     * Delegates to interstitialAd when one is set. Otherwise it returns silently and reports
     * nothing.
     */
    @Override
    public void showAd() {
        if (interstitialAd != null) {
            interstitialAd.showAd();
        }
    }

    /**
     * Same flow as uploadRequests through the downloads endpoint. A null list returns without
     * calling the callback.
     */
    @Override
    public void uploadDownloads(List<DownloadUploadBean> adPros, PageTracker.UploadCallback callback) {
        if (adPros == null) {
            return;
        }

        AdUploadRequest<DownloadUploadBean> request = new AdUploadRequest<>();
        String imei = DeviceIdUtil.getImei(AppContext.getContext());
        for (DownloadUploadBean bean : adPros) {
            if (TextUtils.isEmpty(request.imei)) {
                request.imei = imei;
            }
        }
        request.adPros = adPros;
        // A successful result goes straight to callback.onSuccess. Errors follow the shared 802
        // rule.
        ApiClient.uploadApi().downloads(request)
                .subscribeOn(IoScheduler.io())

                .observeOn(SchedulerProvider.main())
                .subscribeOn(SchedulerProvider.main())
                .subscribe(result -> callback.onSuccess(result),
                        e -> {
                            if (e instanceof ApiException) {
                                ApiException ex = (ApiException) e;
                                if (isSpecialCode(ex.getCode())) {
                                    callback.onSuccess(null);
                                } else {
                                    callback.onError(ex.getDisplayMessage());
                                }
                            } else {
                                callback.onError(TextUtils.isEmpty(e.getMessage()) ? "download failed" : e.getMessage());
                            }
                        });
    }

    /**
     * Same flow as uploadRequests through the installs endpoint. A null list returns without
     * calling the callback.
     */
    @Override
    public void uploadInstalls(List<InstallUploadBean> adPros, PageTracker.UploadCallback callback) {
        if (adPros == null) {
            return;
        }

        AdUploadRequest<InstallUploadBean> request = new AdUploadRequest<>();
        String imei = DeviceIdUtil.getImei(AppContext.getContext());
        for (InstallUploadBean bean : adPros) {
            if (TextUtils.isEmpty(request.imei)) {
                request.imei = imei;
            }
        }
        request.adPros = adPros;
        // The callback is reached from both the success and the error lambda, except when the list
        // is null.
        ApiClient.uploadApi().installs(request)
                .subscribeOn(IoScheduler.io())

                .observeOn(SchedulerProvider.main())
                .subscribeOn(SchedulerProvider.main())
                .subscribe(result -> callback.onSuccess(result),
                        e -> {
                            if (e instanceof ApiException) {
                                ApiException ex = (ApiException) e;
                                if (isSpecialCode(ex.getCode())) {
                                    callback.onSuccess(null);
                                } else {
                                    callback.onError(ex.getDisplayMessage());
                                }
                            } else {
                                callback.onError(TextUtils.isEmpty(e.getMessage()) ? "install failed" : e.getMessage());
                            }
                        });
    }

    /**
     * Same flow as uploadRequests through the pageEvents endpoint. It is the only batch method
     * that also sets request.ab.
     */
    @Override
    public void uploadPageEvents(List<PageEventUploadBean> adPros, final PageTracker.UploadCallback callback) {
        if (adPros == null) {
            return;
        }

        AdUploadRequest<PageEventUploadBean> request = new AdUploadRequest<>();
        String imei = DeviceIdUtil.getImei(AppContext.getContext());
        for (PageEventUploadBean bean : adPros) {
            if (TextUtils.isEmpty(request.imei)) {
                request.imei = imei;
            }
        }
        request.adPros = adPros;
        // Set to an empty string on every page-event request. The other batch methods leave ab as
        // constructed.
        request.ab = "";

        ApiClient.uploadApi().pageEvents(request)
                .subscribeOn(IoScheduler.io())

                .observeOn(SchedulerProvider.main())
                .subscribeOn(SchedulerProvider.main())
                .subscribe(result -> callback.onSuccess(result),
                        e -> {
                            if (e instanceof ApiException) {
                                ApiException ex = (ApiException) e;
                                if (isSpecialCode(ex.getCode())) {
                                    callback.onSuccess(null);
                                } else {
                                    callback.onError(ex.getDisplayMessage());
                                }
                            } else {
                                callback.onError(TextUtils.isEmpty(e.getMessage()) ? "page event failed" : e.getMessage());
                            }


                        });
    }

    /**
     * Posts the key-point behavior event after filling the bean with app and device data. When
     * AppConfig.isBehaviorDisabled() is true it returns before touching the bean, and the callback
     * is never called. A successful response does not use the callback at all; only the error
     * consumer can call it.
     */
    @Override
    public void uploadUserKeyState(BehaviorUploadBean bean, final PageTracker.UploadCallback callback) {
        if (AppConfig.isBehaviorDisabled()) {
            return;
        }

        // These three fields are always overwritten, whatever the caller put in the bean.
        bean.appname = AppContext.getAppName();
        bean.version = AppVersionUtil.getVersionName(AppContext.getContext());
        bean.androidId = DeviceIdUtil.getAndroidId(AppContext.getContext());

        // OAID, IMEI and MAC are written only when the lookup returns a non-empty value, so a
        // value the caller set survives an empty lookup.
        String oaid = OaidStore.getOaid();
        if (!TextUtils.isEmpty(oaid)) {
            bean.oaid = oaid;
        }

        bean.ua = getUserAgent();
        // Fixed event type for this call. uploadUserKeyStateKb sends the same value, while the
        // active-state methods send 0.
        bean.event_type = 25;

        // IMEI and MAC are gathered only when AppConfig allows it. Otherwise those bean fields
        // keep whatever the caller set.
        if (AppConfig.isImeiAllowed()) {
            String imei = DeviceIdUtil.getImei(AppContext.getContext());
            if (!TextUtils.isEmpty(imei)) {
                bean.imei = imei;
            }

            String mac = DeviceIdUtil.getMacAddress();
            // A MAC equal to the fixed address 02:00:00:00:00:00 is treated like an empty one and
            // left out.
            if (!TextUtils.isEmpty(mac) && !TextUtils.equals(mac, "02:00:00:00:00:00")) {
                bean.mac = mac;
            }
        }
        ApiClient.behaviorApi().postBehavior(bean)
                .subscribeOn(IoScheduler.io())
                .observeOn(SchedulerProvider.main())
                .subscribeOn(SchedulerProvider.main())
                .subscribe(
                        new ThrowingConsumer<String>() {
                            @Override
                            public void accept(String result) throws Exception {
                                //成功回调
                                int class_AdNum = PageTracker.get().isStandardAdShown() ? 1 : 0;
                                // Both values are 1/0 flags read from PageTracker when the
                                // response arrives. The active-state methods log stored counts
                                // instead.
                                int class_ZXNum = PageTracker.get().isFirstNAdShown() ? 1 : 0;
                                // The property is set before the event is logged. IncomReturn is
                                // getEcCount() divided by 1000, so a count of 2500 is formatted
                                // from 2.5.
                                Analytics.setProperty("UserKeyReturn", "true");
                                //成功返回
                                Analytics.logEvent("KeyPointReturn", "success", "true",
                                        "IncomReturn", MathUtil.formatDouble(PageTracker.get().getEcCount() / 1000.0), "StandardADTimes",
                                        String.valueOf(class_AdNum), "CollectedADTimes", String.valueOf(class_ZXNum));
                                // Marked only after a successful response or the special 400 case
                                // below, so any other failure leaves the key state unmarked.
                                AppConfig.markKeyState();
                            }
                        }, new ThrowingConsumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) throws Exception {

                                // For a non-API throwable, error stays null and errorCode stays
                                // the text "null", so such errors always take the failure branch
                                // below.
                                String error = null;
                                String errorCode = "null";
                                // Callback handling here is separate from the analytics that
                                // follow. A non-API throwable never reaches the callback. Code 802
                                // calls onSuccess(null) but still logs a failure event, because
                                // "802" does not equal "400".
                                if (e instanceof ApiException) {
                                    ApiException exception = (ApiException) e;
                                    if (isSpecialCode(exception.getCode())) {
                                        callback.onSuccess(null);
                                    } else {
                                        callback.onError(exception.getDisplayMessage());
                                    }
                                }
                                if (e instanceof ApiException) {
                                    ApiException exception = (ApiException) e;
                                    error = exception.getDisplayMessage();
                                    errorCode = exception.getCode();
                                }
                                // Only code "400" together with this exact display message counts
                                // as done: the property becomes true and the key state is marked,
                                // but no event is logged. Any other code, or 400 with another
                                // message, takes the failure branch.
                                if (TextUtils.equals("400", errorCode) && TextUtils.equals("\u5df2\u8bd5\u7528", error)) {
                                    Analytics.setProperty("UserKeyReturn", "true");
                                    AppConfig.markKeyState();
                                } else {
                                    int class_AdNum = PageTracker.get().isStandardAdShown() ? 1 : 0;
                                    int class_ZXNum = PageTracker.get().isFirstNAdShown() ? 1 : 0;
                                    // The failure event carries FalseReason InterfaceFalse, along
                                    // with the same income and flag fields as the success event.
                                    Analytics.setProperty("UserKeyReturn", "false");
                                    Analytics.logEvent("KeyPointReturn", "success", "false",
                                            "IncomReturn", MathUtil.formatDouble(PageTracker.get().getEcCount() / 1000.0), "FalseReason", "InterfaceFalse",
                                            "StandardADTimes", String.valueOf(class_AdNum), "CollectedADTimes", String.valueOf(class_ZXNum));
                                }
                            }
                        });
        // Runs right after subscribing, so the "key" track is recorded whether or not the post
        // later succeeds. The Kb variant has no such call.
        PageTracker.get().track("key");
    }

    /**
     * Same flow as uploadUserKeyState, but posts through postBehaviorKb, writes the Kb-suffixed
     * analytics names and does not call PageTracker.track. Both variants call
     * AppConfig.markKeyState, so a success in either sets the same mark.
     */
    @Override
    public void uploadUserKeyStateKb(BehaviorUploadBean bean, final PageTracker.UploadCallback callback) {
        if (AppConfig.isBehaviorDisabled()) {
            return;
        }

        bean.appname = AppContext.getAppName();
        bean.version = AppVersionUtil.getVersionName(AppContext.getContext());
        bean.androidId = DeviceIdUtil.getAndroidId(AppContext.getContext());

        String oaid = OaidStore.getOaid();
        if (!TextUtils.isEmpty(oaid)) {
            bean.oaid = oaid;
        }

        bean.ua = getUserAgent();
        // Same event type as the plain key-state call; only the endpoint and the analytics names
        // differ.
        bean.event_type = 25;

        if (AppConfig.isImeiAllowed()) {
            String imei = DeviceIdUtil.getImei(AppContext.getContext());
            if (!TextUtils.isEmpty(imei)) {
                bean.imei = imei;
            }

            String mac = DeviceIdUtil.getMacAddress();
            if (!TextUtils.isEmpty(mac) && !TextUtils.equals(mac, "02:00:00:00:00:00")) {
                bean.mac = mac;
            }
        }
        // Subscribed without waiting for the result. The method returns as soon as the
        // subscription is made.
        ApiClient.behaviorApi().postBehaviorKb(bean)
                .subscribeOn(IoScheduler.io())
                .observeOn(SchedulerProvider.main())
                .subscribeOn(SchedulerProvider.main())
                .subscribe(
                        new ThrowingConsumer<String>() {
                            @Override
                            public void accept(String result) throws Exception {
                                //成功回调
                                int class_AdNum = PageTracker.get().isStandardAdShown() ? 1 : 0;
                                int class_ZXNum = PageTracker.get().isFirstNAdShown() ? 1 : 0;
                                // The property and event names carry the Kb suffix, so the two
                                // variants report separately in analytics.
                                Analytics.setProperty("UserKeyReturnKb", "true");
                                //成功返回
                                Analytics.logEvent("KeyPointReturnKb", "success", "true",
                                        "IncomReturn", MathUtil.formatDouble(PageTracker.get().getEcCount() / 1000.0), "StandardADTimes",
                                        String.valueOf(class_AdNum), "CollectedADTimes", String.valueOf(class_ZXNum));
                                // The same AppConfig mark the non-Kb success sets.
                                AppConfig.markKeyState();
                            }
                        }, new ThrowingConsumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) throws Exception {
                                // Non-API throwables leave these defaults in place and so always
                                // count as failures below.
                                String error = null;
                                String errorCode = "null";
                                if (e instanceof ApiException) {
                                    ApiException exception = (ApiException) e;
                                    // Code 802 reports success to the callback, yet the analytics
                                    // below still log it as a failure.
                                    if (isSpecialCode(exception.getCode())) {
                                        callback.onSuccess(null);
                                    } else {
                                        callback.onError(exception.getDisplayMessage());
                                    }
                                }
                                if (e instanceof ApiException) {
                                    ApiException exception = (ApiException) e;
                                    error = exception.getDisplayMessage();
                                    errorCode = exception.getCode();
                                }
                                // Same 400 rule as the plain variant: marked and set true, with no
                                // event logged.
                                if (TextUtils.equals("400", errorCode) && TextUtils.equals("\u5df2\u8bd5\u7528", error)) {
                                    Analytics.setProperty("UserKeyReturnKb", "true");
                                    AppConfig.markKeyState();
                                } else {
                                    int class_AdNum = PageTracker.get().isStandardAdShown() ? 1 : 0;
                                    int class_ZXNum = PageTracker.get().isFirstNAdShown() ? 1 : 0;
                                    Analytics.setProperty("UserKeyReturnKb", "false");
                                    Analytics.logEvent("KeyPointReturnKb", "success", "false",
                                            "IncomReturn", MathUtil.formatDouble(PageTracker.get().getEcCount() / 1000.0), "FalseReason", "InterfaceFalse",
                                            "StandardADTimes", String.valueOf(class_AdNum), "CollectedADTimes", String.valueOf(class_ZXNum));
                                }
                            }
                        });
    }

    //code 802 is handled as success
    public final boolean isSpecialCode(String code) {
        // TextUtils.equals is used, so a null code returns false. Every error handler in this
        // class routes through this check.
        if (TextUtils.equals(code, "802")) {
            return true;
        }
        return false;
    }

    /**
     * Posts the active-user event. It is gated by AppConfig.isUploadDisabled, not the behavior
     * flag the key-state methods use. Like them, it never calls the callback on a successful
     * response.
     */
    @Override
    public void uploadActiveState(BehaviorUploadBean bean, final PageTracker.UploadCallback callback) {
        if (AppConfig.isUploadDisabled()) {
            return;
        }

        bean.appname = AppContext.getAppName();
        bean.version = AppVersionUtil.getVersionName(AppContext.getContext());
        bean.androidId = DeviceIdUtil.getAndroidId(AppContext.getContext());

        String oaid = OaidStore.getOaid();
        if (!TextUtils.isEmpty(oaid)) {
            bean.oaid = oaid;
        }

        bean.ua = getUserAgent();
        // Event type 0 sets this post apart from the key-point event's 25 on the same postBehavior
        // endpoint.
        bean.event_type = 0;

        if (AppConfig.isImeiAllowed()) {
            String imei = DeviceIdUtil.getImei(AppContext.getContext());
            if (!TextUtils.isEmpty(imei)) {
                bean.imei = imei;
            }

            String mac = DeviceIdUtil.getMacAddress();
            if (!TextUtils.isEmpty(mac) && !TextUtils.equals(mac, "02:00:00:00:00:00")) {
                bean.mac = mac;
            }
        }

        ApiClient.behaviorApi().postBehavior(bean)
                .subscribeOn(IoScheduler.io())
                .observeOn(SchedulerProvider.main())
                .subscribeOn(SchedulerProvider.main())
                .subscribe(
                        new ThrowingConsumer<String>() {
                            @Override
                            public void accept(String result) throws Exception {
                                //成功回调
                                double num = AdPreferences.get().getDouble("curr_ec_count");
                                // These counts come from stored preferences, default to 0 when
                                // absent, and are logged as raw numbers rather than 1/0 flags.
                                // Income is curr_ec_count / 1000, so a stored 1500.0 gives 1.5
                                // before formatting.
                                int class_AdNum = AdPreferences.get().getInt("standard_cpm", 0);
                                int class_ZXNum = AdPreferences.get().getInt("first_n_adshow", 0);
                                Analytics.setProperty("custom_act_state", "true");
                                //成功返回
                                Analytics.logEvent("IActiveUserReturn", "success", "true",
                                        "IncomReturn", MathUtil.formatDouble(num / 1000), "StandardADTimes",
                                        String.valueOf(class_AdNum), "CollectedADTimes", String.valueOf(class_ZXNum));
                                // A real success sets both marks. The special 400 case below sets
                                // only markActiveState, so markActiveDone follows a successful
                                // response alone.
                                AppConfig.markActiveState();
                                AppConfig.markActiveDone();

                            }
                        }, new ThrowingConsumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) throws Exception {
                                String error = null;
                                // Stays the text "null" for non-API throwables, which therefore
                                // fall to the failure branch.
                                String errorCode = "null";
                                if (e instanceof ApiException) {
                                    ApiException exception = (ApiException) e;
                                    // Code 802 reaches onSuccess(null), and the failure event
                                    // below is still logged for it.
                                    if (isSpecialCode(exception.getCode())) {
                                        callback.onSuccess(null);
                                    } else {
                                        callback.onError(exception.getDisplayMessage());
                                    }
                                }
                                if (e instanceof ApiException) {
                                    ApiException exception = (ApiException) e;
                                    error = exception.getDisplayMessage();
                                    errorCode = exception.getCode();
                                }
                                // Code "400" with this exact message sets the property true and
                                // marks the active state, with no event logged.
                                if (TextUtils.equals("400", errorCode) && TextUtils.equals("\u5df2\u8bd5\u7528", error)) {
                                    Analytics.setProperty("custom_act_state", "true");
                                    AppConfig.markActiveState();
                                } else {
                                    double num = AdPreferences.get().getDouble("curr_ec_count");
                                    int class_AdNum = AdPreferences.get().getInt("standard_cpm", 0);
                                    int class_ZXNum = AdPreferences.get().getInt("first_n_adshow", 0);
                                    // Re-reads the same preference counts, so the failure event
                                    // reports values current at error time.
                                    Analytics.setProperty("custom_act_state", "false");
                                    Analytics.logEvent("IActiveUserReturn", "success", "false",
                                            "IncomReturn", MathUtil.formatDouble(num / 1000), "FalseReason", "InterfaceFalse",
                                            "StandardADTimes", String.valueOf(class_AdNum), "CollectedADTimes", String.valueOf(class_ZXNum));
                                }
                            }
                        });
    }

    /**
     * Same flow as uploadActiveState, but posts through postBehaviorKb and uses Kb-suffixed
     * analytics names. It updates the same AppConfig marks, so a success here affects them exactly
     * as the plain variant does.
     */
    @Override
    public void uploadActiveStateKb(BehaviorUploadBean bean, PageTracker.UploadCallback callback) {
        if (AppConfig.isUploadDisabled()) {
            return;
        }

        bean.appname = AppContext.getAppName();
        bean.version = AppVersionUtil.getVersionName(AppContext.getContext());
        bean.androidId = DeviceIdUtil.getAndroidId(AppContext.getContext());

        String oaid = OaidStore.getOaid();
        if (!TextUtils.isEmpty(oaid)) {
            bean.oaid = oaid;
        }

        bean.ua = getUserAgent();
        // Same event type as uploadActiveState; only the endpoint and the analytics names differ.
        bean.event_type = 0;

        if (AppConfig.isImeiAllowed()) {
            String imei = DeviceIdUtil.getImei(AppContext.getContext());
            if (!TextUtils.isEmpty(imei)) {
                bean.imei = imei;
            }

            String mac = DeviceIdUtil.getMacAddress();
            if (!TextUtils.isEmpty(mac) && !TextUtils.equals(mac, "02:00:00:00:00:00")) {
                bean.mac = mac;
            }
        }

        ApiClient.behaviorApi().postBehaviorKb(bean)
                .subscribeOn(IoScheduler.io())
                .observeOn(SchedulerProvider.main())
                .subscribeOn(SchedulerProvider.main())
                .subscribe(
                        new ThrowingConsumer<String>() {
                            @Override
                            public void accept(String result) throws Exception {
                                //成功回调
                                double num = AdPreferences.get().getDouble("curr_ec_count");
                                int class_AdNum = AdPreferences.get().getInt("standard_cpm", 0);
                                int class_ZXNum = AdPreferences.get().getInt("first_n_adshow", 0);
                                Analytics.setProperty("custom_act_state_kb", "true");
                                //成功返回
                                Analytics.logEvent("IActiveUserReturnKb", "success", "true",
                                        "IncomReturn", MathUtil.formatDouble(num / 1000), "StandardADTimes",
                                        String.valueOf(class_AdNum), "CollectedADTimes", String.valueOf(class_ZXNum));
                                // Sets the same two marks as the non-Kb success path.
                                AppConfig.markActiveState();
                                AppConfig.markActiveDone();

                            }
                        }, new ThrowingConsumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) throws Exception {
                                String error = null;
                                String errorCode = "null";
                                if (e instanceof ApiException) {
                                    ApiException exception = (ApiException) e;
                                    if (isSpecialCode(exception.getCode())) {
                                        callback.onSuccess(null);
                                    } else {
                                        callback.onError(exception.getDisplayMessage());
                                    }
                                }
                                if (e instanceof ApiException) {
                                    ApiException exception = (ApiException) e;
                                    error = exception.getDisplayMessage();
                                    errorCode = exception.getCode();
                                }
                                // Same 400 rule: only markActiveState is set, not markActiveDone.
                                if (TextUtils.equals("400", errorCode) && TextUtils.equals("\u5df2\u8bd5\u7528", error)) {
                                    Analytics.setProperty("custom_act_state_kb", "true");
                                    AppConfig.markActiveState();
                                } else {
                                    double num = AdPreferences.get().getDouble("curr_ec_count");
                                    int class_AdNum = AdPreferences.get().getInt("standard_cpm", 0);
                                    int class_ZXNum = AdPreferences.get().getInt("first_n_adshow", 0);
                                    Analytics.setProperty("custom_act_state_kb", "false");
                                    Analytics.logEvent("IActiveUserReturnKb", "success", "false",
                                            "IncomReturn", MathUtil.formatDouble(num / 1000), "FalseReason", "InterfaceFalse",
                                            "StandardADTimes", String.valueOf(class_AdNum), "CollectedADTimes", String.valueOf(class_ZXNum));
                                }
                            }
                        });
    }

    /**
     * Builds the device user agent. On API 17 and above it asks WebSettings for the default and
     * falls back to the http.agent system property if that call throws. Older versions read the
     * property directly.
     */
    public final String getUserAgent() {
        String userAgent = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                userAgent = WebSettings.getDefaultUserAgent(AppContext.getContext());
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

    /**
     * Same flow as uploadRequests through the logicRequests endpoint. Its fallback error text
     * starts with a space.
     */
    @Override
    public void uploadLogicRequests(List<LogicRequestUploadBean> logicRequestUploadBeans, final PageTracker.UploadCallback callback) {
        if (logicRequestUploadBeans == null) {
            return;
        }
        AdUploadRequest<LogicRequestUploadBean> request = new AdUploadRequest<>();
        String imei = DeviceIdUtil.getImei(AppContext.getContext());
        for (LogicRequestUploadBean logicRequestUploadBean : logicRequestUploadBeans) {
            if (TextUtils.isEmpty(request.imei)) {
                request.imei = imei;
            }
        }
        request.adPros = logicRequestUploadBeans;
        // A successful result goes to the callback unchanged. Errors follow the shared 802 rule.
        ApiClient.uploadApi().logicRequests(request)
                .subscribeOn(IoScheduler.io())
                .observeOn(SchedulerProvider.main())
                .subscribeOn(SchedulerProvider.main())
                .subscribe(result -> callback.onSuccess(result),
                        e -> {
                            if (e instanceof ApiException) {
                                ApiException ex = (ApiException) e;
                                if (isSpecialCode(ex.getCode())) {
                                    callback.onSuccess(null);
                                } else {
                                    callback.onError(ex.getDisplayMessage());
                                }
                            } else {
                                callback.onError(TextUtils.isEmpty(e.getMessage()) ? " failed" : e.getMessage());
                            }
                        });
    }

    /**
     * Syncs the daily-alive record for one bean. A null bean returns without calling the callback.
     * An empty bean.imei is filled from the device, while a non-empty one the caller supplied is
     * kept. Unlike the other uploads here, it subscribes on SchedulerFactory.io().
     */
    @Override
    public void syncDayAlive(ActiveUploadBean bean, final PageTracker.UploadCallback callback) {
        if (bean == null) {
            return;
        }
        if (TextUtils.isEmpty(bean.imei)) {
            bean.imei = DeviceIdUtil.getImei(AppContext.getContext());
        }
        ApiClient.uploadApi().syncDayAlive(bean)
                .subscribeOn(SchedulerFactory.io())
                .observeOn(SchedulerProvider.main())
                .subscribeOn(SchedulerProvider.main())
                .subscribe(dailyResponseBean -> {
                            // The install date is stored before the config refresh and before the
                            // callback, so both run after the new value is written.
                            AdPreferences.get().putLong("SP_DAY_ALIVE_INSTALL_TIME", dailyResponseBean.getInstallDate());
                            AdCloseConfig.getInstance().refresh();
                            callback.onSuccess(dailyResponseBean);
                        },
                        e -> {
                            if (e instanceof ApiException) {
                                ApiException ex = (ApiException) e;
                                if (isSpecialCode(ex.getCode())) {
                                    // Writes 0 only when the stored value already reads 0 or is
                                    // absent, so an install date saved by an earlier success is
                                    // never overwritten on this path.
                                    if (AdPreferences.get().getLong("SP_DAY_ALIVE_INSTALL_TIME", 0L) == 0L) {
                                        AdPreferences.get().putLong("SP_DAY_ALIVE_INSTALL_TIME", 0L);
                                    }
                                    // Code 802 still refreshes AdCloseConfig, then reports success
                                    // with a null body, so the callback must not expect a response
                                    // object.
                                    AdCloseConfig.getInstance().refresh();
                                    callback.onSuccess(null);
                                } else {
                                    callback.onError(ex.getDisplayMessage());
                                }
                            } else {
                                // Non-API errors pass their own message, or the fallback text when
                                // it is empty.
                                callback.onError(TextUtils.isEmpty(e.getMessage()) ?
                                        "day alive failed" : e.getMessage());
                            }
                        });
    }

    /**
     * Logs the id, then posts it through reportApi only when both OaidStore.getAdId() and the adId
     * argument are non-empty. If either is empty it returns null, so callers must null-check the
     * result. The returned handle is all the caller gets, because both consumers ignore their
     * input.
     */
    public Disposable2 reportAdId(String adId) {
        LogUtil.d("wslog", "adID-----" + adId);
        if (TextUtils.isEmpty(OaidStore.getAdId())) {
            return null;
        }
        if (TextUtils.isEmpty(adId)) {
            return null;
        }
        ReportBean bean = new ReportBean(adId);
        // The response and any error are dropped and no callback is involved.
        return ApiClient.reportApi().report(bean)
                .subscribeOn(IoScheduler.io())
                .observeOn(SchedulerProvider.main())
                .subscribeOn(SchedulerProvider.main())
                .subscribe(new ThrowingConsumer<String>() {
                               @Override
                               public void accept(String result) throws Exception {
                               }
                           }, new ThrowingConsumer<Throwable>() {
                               @Override
                               public void accept(Throwable e) throws Exception {
                               }
                           }
                );
    }

    /**
     * Fills the bean like the behavior methods, without setting event_type, and posts it through
     * postLtv. There is no enable check. The bean must be non-null, because the first assignment
     * dereferences it. The result and any error are ignored, and the callback is never called.
     */
    @Override
    public void uploadLtv(LtvUploadBean bean, final PageTracker.UploadCallback callback) {
        bean.appname = AppContext.getAppName();
        bean.version = AppVersionUtil.getVersionName(AppContext.getContext());
        bean.androidId = DeviceIdUtil.getAndroidId(AppContext.getContext());

        String oaid = OaidStore.getOaid();
        if (!TextUtils.isEmpty(oaid)) {
            bean.oaid = oaid;
        }

        bean.ua = getUserAgent();

        // IMEI and MAC follow the same AppConfig gate and non-empty rules as the behavior methods.
        if (AppConfig.isImeiAllowed()) {
            String imei = DeviceIdUtil.getImei(AppContext.getContext());
            if (!TextUtils.isEmpty(imei)) {
                bean.imei = imei;
            }

            String mac = DeviceIdUtil.getMacAddress();
            if (!TextUtils.isEmpty(mac) && !TextUtils.equals(mac, "02:00:00:00:00:00")) {
                bean.mac = mac;
            }
        }
        ApiClient.behaviorApi().postLtv(bean)
                .subscribeOn(IoScheduler.io())

                .observeOn(SchedulerProvider.main())
                .subscribeOn(SchedulerProvider.main())
                .subscribe(new ThrowingConsumer<String>() {
                               @Override
                               public void accept(String result) throws Exception {
                               }
                           }, new ThrowingConsumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {

                               }
                           }
                );
    }

    /**
     * Posts bean.rskl through reportUrk without waiting for it. Then, regardless of that call's
     * outcome, it posts RefreshEvent(0) on EventDispatcher's default instance when rskl parses as
     * the integer 0. The callback is never used.
     */
    @Override
    public void uploadUrkl(URKLUploadBean bean, PageTracker.UploadCallback callback) {
        {
            // Built and sent even when rskl is empty; only the refresh check below tests for that.
            URKReportBean bean1 = new URKReportBean(bean.rskl);
            ApiClient.reportApi().reportUrk(bean1)
                    .subscribeOn(IoScheduler.io())
                    .observeOn(SchedulerProvider.main())
                    .subscribeOn(SchedulerProvider.main())
                    .subscribe(new ThrowingConsumer<String>() {
                                   @Override
                                   public void accept(String result) throws Exception {
                                   }
                               }, new ThrowingConsumer<Throwable>() {
                                   @Override
                                   public void accept(Throwable e) throws Exception {
                                   }
                               }
                    );
            // An empty rskl skips the parse. Parse failures such as "abc" or "1.5" are swallowed.
            // "0", "00", "+0" and "-0" all parse to 0 and post the event, while "5" does not.
            if (!TextUtils.isEmpty(bean.rskl)) {
                try {
                    int i = Integer.parseInt(bean.rskl);
                    if (i == 0) {
                        EventDispatcher.getDefault().post(new RefreshEvent(0));
                    }
                } catch (Exception e) {

                }
            }
        }
    }

}
