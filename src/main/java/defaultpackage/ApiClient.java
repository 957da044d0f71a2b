/*
 * One lazily built instance shares a single CollectorService proxy among three groups of calls.
 * The proxy is built on ApiClients' OkHttp client and base URL, so these calls send and keep the
 * same session cookies as the app's other server calls. Each group method passes its bean to the
 * matching service method. It then sends the answer through read(), which applies RetrofitClient's
 * result handler so every method unwraps the answer the same way.
 */
package defaultpackage;

import com.evvemex.base.framework.BaseResponse;
import com.facecm.xy.bean.ReportBean;
import com.facecm.xy.bean.URKReportBean;
import com.zentetec.common.service.bean.ActiveUploadBean;
import com.zentetec.common.service.bean.AdUploadRequest;
import com.zentetec.common.service.bean.BehaviorUploadBean;
import com.zentetec.common.service.bean.ClickUploadBean;
import com.zentetec.common.service.bean.DailyResponseBean;
import com.zentetec.common.service.bean.DownloadUploadBean;
import com.zentetec.common.service.bean.FillUploadBean;
import com.zentetec.common.service.bean.InstallUploadBean;
import com.zentetec.common.service.bean.LogicRequestUploadBean;
import com.zentetec.common.service.bean.LtvUploadBean;
import com.zentetec.common.service.bean.PageEventUploadBean;
import com.zentetec.common.service.bean.RequestUploadBean;
import com.zentetec.common.service.bean.ShowUploadBean;

/**
 * The statistics collector on the app's server (CollectorService, over ApiClients' HTTP client):
 * uploadApi() the ad-event and page-event batches and the daily-alive sync, behaviorApi() the
 * key/active-state and LTV reports, reportApi() the rewarded-video ad id and the urkl value. Each
 * call hands on the data of the server's answer and fails with an ApiException carrying the
 * server's code when that is not "200".
 */
public final class ApiClient {

    /**
     * volatile makes the double-checked lock in get() give other threads a fully built instance.
     */
    private static volatile ApiClient instance;

    private final UploadApi uploadApi;
    private final BehaviorApi behaviorApi;
    private final ReportApi reportApi;

    /**
     * This constructor calls ApiClients.getInstance(), so the first use of any group also sets up
     * ApiClients and its HTTP client.
     */
    private ApiClient() {
        CollectorService service = new ApiClientBuilder.Builder()
                .client(ApiClients.getInstance().getOkHttpClient())
                .baseUrl(ApiClients.baseUrl)
                .addConverterFactory(JsonConverterFactory.create())
                .build()
                .create(CollectorService.class);
        // All three groups wrap the same service proxy. They only divide its methods by topic.
        uploadApi = new UploadApi(service);
        behaviorApi = new BehaviorApi(service);
        reportApi = new ReportApi(service);
    }

    /**
     * The first check skips the lock once the instance exists. The second check, inside the lock,
     * stops two threads that both saw null from building two instances.
     */
    private static ApiClient get() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    public static UploadApi uploadApi() {
        return get().uploadApi;
    }

    public static BehaviorApi behaviorApi() {
        return get().behaviorApi;
    }

    public static ReportApi reportApi() {
        return get().reportApi;
    }

    /**
     * Every group method goes through here. ApiCall.transform returns a new ApiCall, so the
     * service's own call is left as it was.
     */
    private static <T> ApiCall<T> read(ApiCall<BaseResponse<T>> call) {
        return call.transform(RetrofitClient.getInstance().<T>handleResult());
    }

    /**
     * The ad-event and page-event batches, and the daily-alive sync.
     */
    public static final class UploadApi {
        private final CollectorService service;

        /**
         * Package-private, so a group can be built only inside this package; here the ApiClient
         * constructor builds it.
         */
        UploadApi(CollectorService service) {
            this.service = service;
        }

        /**
         * The batch methods differ only in bean type and service method. For each, the answer's
         * data is read as a String.
         */
        public ApiCall<String> requests(AdUploadRequest<RequestUploadBean> request) {
            return read(service.requests(request));
        }

        public ApiCall<String> fills(AdUploadRequest<FillUploadBean> request) {
            return read(service.fills(request));
        }

        public ApiCall<String> shows(AdUploadRequest<ShowUploadBean> request) {
            return read(service.shows(request));
        }

        public ApiCall<String> clicks(AdUploadRequest<ClickUploadBean> request) {
            return read(service.clicks(request));
        }

        public ApiCall<String> downloads(AdUploadRequest<DownloadUploadBean> request) {
            return read(service.downloads(request));
        }

        public ApiCall<String> installs(AdUploadRequest<InstallUploadBean> request) {
            return read(service.installs(request));
        }

        public ApiCall<String> pageEvents(AdUploadRequest<PageEventUploadBean> request) {
            return read(service.pageEvents(request));
        }

        public ApiCall<String> logicRequests(AdUploadRequest<LogicRequestUploadBean> request) {
            return read(service.logicRequests(request));
        }

        /**
         * This is the only upload call whose data is the server's DailyResponseBean rather than a
         * String.
         */
        public ApiCall<DailyResponseBean> syncDayAlive(ActiveUploadBean bean) {
            return read(service.syncDayAlive(bean));
        }
    }

    /**
     * The user's key-state, active-state and LTV reports.
     */
    public static final class BehaviorApi {
        private final CollectorService service;

        BehaviorApi(CollectorService service) {
            this.service = service;
        }

        /**
         * postBehavior and postBehaviorKb take the same bean type but reach two different service
         * methods.
         */
        public ApiCall<String> postBehavior(BehaviorUploadBean bean) {
            return read(service.postBehavior(bean));
        }

        public ApiCall<String> postBehaviorKb(BehaviorUploadBean bean) {
            return read(service.postBehaviorKb(bean));
        }

        public ApiCall<String> postLtv(LtvUploadBean bean) {
            return read(service.postLtv(bean));
        }
    }

    /**
     * The rewarded-video ad id and the urkl value.
     */
    public static final class ReportApi {
        private final CollectorService service;

        ReportApi(CollectorService service) {
            this.service = service;
        }

        /**
         * Both report calls hand on the answer's data as a String.
         */
        public ApiCall<String> report(ReportBean bean) {
            return read(service.report(bean));
        }

        public ApiCall<String> reportUrk(URKReportBean bean) {
            return read(service.reportUrk(bean));
        }
    }
}
