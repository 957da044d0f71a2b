/*
 * Declares the collector's endpoints as an interface: each method binds one path to an ApiCall
 * whose request body is the bean given and whose answer is a BaseResponse. Every call is answered
 * with a String except the day-alive sync. The eight batch calls all wrap their items in
 * AdUploadRequest and differ only in path and item type, so a new kind of ad event needs both its
 * own bean type and its own path.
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
 * The statistics collector's calls (ApiClient hands them out with the answers read): the ad-event
 * and page-event batches, the daily-alive sync, the key/active-state and LTV reports, the
 * rewarded-video ad id and the urkl value.
 */
public interface CollectorService {

    /**
     * The item type given to AdUploadRequest ties each batch to its path, so a list of fill beans
     * cannot be passed to the show call.
     */
    @Endpoint("/collector/ad/request")
    ApiCall<BaseResponse<String>> requests(@RequestBody AdUploadRequest<RequestUploadBean> request);

    @Endpoint("/collector/ad/fill")
    ApiCall<BaseResponse<String>> fills(@RequestBody AdUploadRequest<FillUploadBean> request);

    @Endpoint("/collector/ad/show")
    ApiCall<BaseResponse<String>> shows(@RequestBody AdUploadRequest<ShowUploadBean> request);

    @Endpoint("/collector/ad/click")
    ApiCall<BaseResponse<String>> clicks(@RequestBody AdUploadRequest<ClickUploadBean> request);

    @Endpoint("/collector/ad/download")
    ApiCall<BaseResponse<String>> downloads(@RequestBody AdUploadRequest<DownloadUploadBean> request);

    @Endpoint("/collector/ad/install")
    ApiCall<BaseResponse<String>> installs(@RequestBody AdUploadRequest<InstallUploadBean> request);

    @Endpoint("/collector/page/event")
    ApiCall<BaseResponse<String>> pageEvents(@RequestBody AdUploadRequest<PageEventUploadBean> request);

    @Endpoint("/collector/ad/logicRequest")
    ApiCall<BaseResponse<String>> logicRequests(@RequestBody AdUploadRequest<LogicRequestUploadBean> request);

    /**
     * The only call answered with a DailyResponseBean instead of a String.
     */
    @Endpoint("/collector/user/dayAlive")
    ApiCall<BaseResponse<DailyResponseBean>> syncDayAlive(@RequestBody ActiveUploadBean bean);

    @Endpoint("/collector/user/behavior")
    ApiCall<BaseResponse<String>> postBehavior(@RequestBody BehaviorUploadBean bean);

    /**
     * Takes the same body type as postBehavior but goes to its own path, so the method a caller
     * picks decides where the behaviour is recorded.
     */
    @Endpoint("/collector/user/behaviorKb")
    ApiCall<BaseResponse<String>> postBehaviorKb(@RequestBody BehaviorUploadBean bean);

    @Endpoint("/collector/user/ltv")
    ApiCall<BaseResponse<String>> postLtv(@RequestBody LtvUploadBean bean);

    @Endpoint("/collector/ad/reportAdId")
    ApiCall<BaseResponse<String>> report(@RequestBody ReportBean bean);

    @Endpoint("/collector/user/urkl")
    ApiCall<BaseResponse<String>> reportUrk(@RequestBody URKReportBean bean);
}
