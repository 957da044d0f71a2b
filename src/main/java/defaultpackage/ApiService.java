/*
 * Declares the app's HTTP endpoints as annotated methods: each pairs a path with a request body
 * object and returns an ApiCall over the typed response, in most cases a BaseResponse directly.
 * All but four methods also carry a url_name header of user or step, which groups them by backend.
 * The calls span login and logout, configuration, activation reports, tasks, idiom and
 * scratch-card games, coin rewards, phone binding, sign-in and withdrawals.
 */
package defaultpackage;

import com.evvemex.base.framework.BaseResponse;
import com.dormelin.go2.bean.request.ActiveUserRequest;
import com.dormelin.go2.bean.request.AppTaskRequest;
import com.dormelin.go2.bean.request.BoundPhoneRequest;
import com.dormelin.go2.bean.request.DoubleCoinRequest;
import com.dormelin.go2.bean.request.FindFragmentRequest;
import com.dormelin.go2.bean.request.GetMoneyRequest;
import com.dormelin.go2.bean.request.GetNewRewardRequest;
import com.dormelin.go2.bean.request.GoldPayAccountListRequest;
import com.dormelin.go2.bean.request.GoldPayRequest;
import com.dormelin.go2.bean.request.IdiomRequest;
import com.dormelin.go2.bean.request.LoginDeviceRequest;
import com.dormelin.go2.bean.request.LoginUserRequest;
import com.dormelin.go2.bean.request.LogoutRequest;
import com.dormelin.go2.bean.request.LuckRequest;
import com.dormelin.go2.bean.request.MinePacketDetailRequest;
import com.dormelin.go2.bean.request.NewUserRedBagRequest;
import com.dormelin.go2.bean.request.QueryConfigRequest;
import com.dormelin.go2.bean.request.QueryConfigRequestV2;
import com.dormelin.go2.bean.request.QueryScrapingCardCfgRequest;
import com.dormelin.go2.bean.request.RedBagCoinRequest;
import com.dormelin.go2.bean.request.ReportUserBehaviorRequest;
import com.dormelin.go2.bean.request.RequestCheckUserLevel;
import com.dormelin.go2.bean.request.ScrapingCardGameRequest;
import com.dormelin.go2.bean.request.SecondDayStayRequest;
import com.dormelin.go2.bean.request.SendMessageRequest;
import com.dormelin.go2.bean.request.SignInDetailedRequest;
import com.dormelin.go2.bean.request.SignInRequest;
import com.dormelin.go2.bean.request.UpdateRequest;
import com.dormelin.go2.bean.request.WxLoginRequest;
import com.dormelin.go2.bean.response.AppTaskResponse;
import com.dormelin.go2.bean.response.CoinRecordResponse;
import com.dormelin.go2.bean.response.ConfigResponse;
import com.dormelin.go2.bean.response.DoubleCoinResponse;
import com.dormelin.go2.bean.response.FindFragmentResponse;
import com.dormelin.go2.bean.response.GetMoneyListBean;
import com.dormelin.go2.bean.response.GetMoneyRecordBean;
import com.dormelin.go2.bean.response.GoldPayAccountResponse;
import com.dormelin.go2.bean.response.IdiomTaskDetail;
import com.dormelin.go2.bean.response.IdiomToCoinResponse;
import com.dormelin.go2.bean.response.JurlUserLevelBean;
import com.dormelin.go2.bean.response.LuckResponse;
import com.dormelin.go2.bean.response.MinePacketDetailResponse;
import com.dormelin.go2.bean.response.MinePacketToCoinResponse;
import com.dormelin.go2.bean.response.NewUserRedBagResponse;
import com.dormelin.go2.bean.response.QueryScrapingCardCfgResponse;
import com.dormelin.go2.bean.response.RedBagCoinResponse;
import com.dormelin.go2.bean.response.ScrapingCardGameResponse;
import com.dormelin.go2.bean.response.SignInDetailedResponse;
import com.dormelin.go2.bean.response.SignInResponse;
import com.dormelin.go2.bean.response.UserInfo;

import java.util.List;

public interface ApiService {


    /**
     * Posts a LoginDeviceRequest to the user group and returns a UserInfo.
     */
    @Endpoint("/user-service/user/loginDevice")
    @Headers("url_name:user")
    ApiCall<BaseResponse<UserInfo>> loginDevice(@RequestBody LoginDeviceRequest model);

    /**
     * Same user group and UserInfo result as loginDevice, but takes a LoginUserRequest.
     */
    @Endpoint("/user-service/user/loginUser")
    @Headers("url_name:user")
    ApiCall<BaseResponse<UserInfo>> loginUser(@RequestBody LoginUserRequest model);
    /**
     * Returns only a String payload, so callers get no user data back.
     */
    @Endpoint("/user-service/user/logout")
    @Headers("url_name:user")
    ApiCall<BaseResponse<String>> logout(@RequestBody LogoutRequest model);

    /**
     * The only method annotated with EndpointAlt instead of Endpoint; it returns a UserInfo.
     */
    @EndpointAlt("/user-service/user/update")
    @Headers("url_name:user")
    ApiCall<BaseResponse<UserInfo>> update(@RequestBody UpdateRequest model);

    /**
     * Both config queries return ConfigResponse; this one takes the original QueryConfigRequest.
     */
    @Endpoint("/web-service/config/queryByVCode7")
    @Headers("url_name:step")
    ApiCall<BaseResponse<ConfigResponse>> query(@RequestBody QueryConfigRequest request);

    /**
     * The v2 variant differs only in its path and its QueryConfigRequestV2 body.
     */
    @Endpoint("/web-service/config/query/v2ByVCode7")
    @Headers("url_name:step")
    ApiCall<BaseResponse<ConfigResponse>> queryConfigV2(@RequestBody QueryConfigRequestV2 queryConfigRequestV2);


    /**
     * The only result wrapped in ApiResponse around the BaseResponse, and its payload is an
     * untyped Object.
     */
    @Endpoint("/collector/collector/activation/user/1/1")
    @Headers("url_name:step")
    ApiCall<ApiResponse<BaseResponse<Object>>> activateUser(@RequestBody ActiveUserRequest request);

    /**
     * Same collector path as activateUser, except that 2 replaces 1 in the first trailing segment.
     */
    @Endpoint("/collector/collector/activation/user/2/1")
    @Headers("url_name:step")
    ApiCall<BaseResponse<String>> reportSecondDayStay(@RequestBody SecondDayStayRequest request);

    /**
     * Fetches an AppTaskResponse from the step group.
     */
    @Endpoint("/web-service/task/appTaskByVCode7")
    @Headers("url_name:step")
    ApiCall<BaseResponse<AppTaskResponse>> getAppTask(@RequestBody AppTaskRequest request);

    /**
     * The idiom game's paths were chosen for the backend stand-in: the day's task, a right answer
     * counted, a chest opened.
     */
    @Endpoint("/web-service/idiom/taskDetail")
    @Headers("url_name:step")
    ApiCall<BaseResponse<IdiomTaskDetail>> getIdiomTaskDetail(@RequestBody IdiomRequest request);

    /**
     * Takes the same IdiomRequest body as the task detail call and also returns an
     * IdiomTaskDetail.
     */
    @Endpoint("/web-service/idiom/answer")
    @Headers("url_name:step")
    ApiCall<BaseResponse<IdiomTaskDetail>> answerIdiom(@RequestBody IdiomRequest request);

    /**
     * Also takes IdiomRequest, but returns an IdiomToCoinResponse.
     */
    @Endpoint("/web-service/idiom/toCoin")
    @Headers("url_name:step")
    ApiCall<BaseResponse<IdiomToCoinResponse>> idiomToCoin(@RequestBody IdiomRequest request);

    /**
     * Posts a DoubleCoinRequest, and the result arrives as a DoubleCoinResponse.
     */
    @Endpoint("/web-service/task/doubleCoinByVCode7")
    @Headers("url_name:step")
    ApiCall<BaseResponse<DoubleCoinResponse>> doubleCoin(@RequestBody DoubleCoinRequest request);

    /**
     * FindFragmentResponse is the type that RewardView.showFindFragment takes.
     */
    @Endpoint("/web-service/prize/findFragment")
    @Headers("url_name:step")
    ApiCall<BaseResponse<FindFragmentResponse>> findFragment(@RequestBody FindFragmentRequest request);


    /**
     * Posts to the walk addV2 path and returns a RedBagCoinResponse.
     */
    @Endpoint("/web-service/walk/addV2")
    @Headers("url_name:step")
    ApiCall<BaseResponse<RedBagCoinResponse>> addRedBagCoin(@RequestBody RedBagCoinRequest request);


    /**
     * Has no url_name header and returns a list of GoldPayAccountResponse entries.
     */
    @Endpoint("deal-service/walk/withdraw/get/withdraw/list")
    ApiCall<BaseResponse<List<GoldPayAccountResponse>>> getGoldPayAccountList(@RequestBody GoldPayAccountListRequest request);


    /**
     * Both phone calls here return only a String payload.
     */
    @Endpoint("/user-service/phone/sendCode")
    @Headers("url_name:user")
    ApiCall<BaseResponse<String>> sendCode(@RequestBody SendMessageRequest request);


    /**
     * Takes a BoundPhoneRequest on the user group's boundPhone path.
     */
    @Endpoint("/user-service/phone/boundPhone")
    @Headers("url_name:user")
    ApiCall<BaseResponse<String>> bindPhone(@RequestBody BoundPhoneRequest request);

    /**
     * Has no url_name header, and an Integer payload is its whole result.
     */
    @Endpoint("deal-service/walk/withdraw/pay/v2")
    ApiCall<BaseResponse<Integer>> goldPay(@RequestBody GoldPayRequest request);


    /**
     * A third login route, which returns the same UserInfo as the other two.
     */
    @Endpoint("/user-service/wx/loginWx")
    @Headers("url_name:user")
    ApiCall<BaseResponse<UserInfo>> loginWx(@RequestBody WxLoginRequest request);


    /**
     * Shares MinePacketDetailRequest with floatLayerToCoin below and returns a
     * MinePacketDetailResponse.
     */
    @Endpoint("/web-service/floatLayer/queryFloatLayerCfgByVCode7")
    @Headers("url_name:step")
    ApiCall<BaseResponse<MinePacketDetailResponse>> queryFloatLayer(@RequestBody MinePacketDetailRequest request);

    /**
     * Takes the same request type as queryFloatLayer but returns a MinePacketToCoinResponse.
     */
    @Endpoint("/web-service/floatLayer/floatLayerToCoinByVCode7")
    @Headers("url_name:step")
    ApiCall<BaseResponse<MinePacketToCoinResponse>> floatLayerToCoin(@RequestBody MinePacketDetailRequest request);


    /**
     * Returns the scratch-card configuration as a QueryScrapingCardCfgResponse.
     */
    @Endpoint("/web-service/task/queryScrapingCardCfgByVCode7")
    @Headers("url_name:step")
    ApiCall<BaseResponse<QueryScrapingCardCfgResponse>> queryScrapingCardCfg(@RequestBody QueryScrapingCardCfgRequest request);

    /**
     * A scratch-card game call, separate from the config query above, that returns a
     * ScrapingCardGameResponse.
     */
    @Endpoint("/web-service/task/scrapingCardGameByVCode7")
    @Headers("url_name:step")
    ApiCall<BaseResponse<ScrapingCardGameResponse>> scrapingCardGame(@RequestBody ScrapingCardGameRequest request);

    /**
     * Returns a NewUserRedBagResponse from the step group's newUserReward path.
     */
    @Endpoint("/web-service/walk/newUserReward")
    @Headers("url_name:step")
    ApiCall<BaseResponse<NewUserRedBagResponse>> newUserReward(@RequestBody NewUserRedBagRequest request);


    /**
     * Unlike goldPay, this uses the user group, a v3 path and a GetMoneyRequest, though both
     * return an Integer.
     */
    @Endpoint("/deal-service/withdraw/pay/v3")
    @Headers("url_name:user")
    ApiCall<BaseResponse<Integer>> payWithdraw(@RequestBody GetMoneyRequest request);


    /**
     * This call and the next two all take GetNewRewardRequest and differ only in path and result
     * type.
     */
    @Endpoint("/deal-service/withdraw/list/v2")
    @Headers("url_name:user")
    ApiCall<BaseResponse<GetMoneyListBean>> getWithdrawList(@RequestBody GetNewRewardRequest request);

    /**
     * Returns a plain list of GetMoneyRecordBean rather than a wrapper bean.
     */
    @Endpoint("/deal-service/withdraw/get")
    @Headers("url_name:user")
    ApiCall<BaseResponse<List<GetMoneyRecordBean>>> getWithdrawRecords(@RequestBody GetNewRewardRequest request);

    /**
     * Returns a CoinRecordResponse from the v2 gold-coin record path.
     */
    @Endpoint("/deal-service/goldcoinRecord/get/v2")
    @Headers("url_name:user")
    ApiCall<BaseResponse<CoinRecordResponse>> getCoinRecord(@RequestBody GetNewRewardRequest request);


    /**
     * Has no url_name header and returns a JurlUserLevelBean.
     */
    @Endpoint("user-service/risk/jurl/V2")
    ApiCall<BaseResponse<JurlUserLevelBean>> checkUserLevel(@RequestBody RequestCheckUserLevel requestCheckUserLevel);

    /**
     * LuckResponse is the type that RewardView.showLuck takes.
     */
    @Endpoint("/web-service/luck/luckFragment")
    @Headers("url_name:step")
    ApiCall<BaseResponse<LuckResponse>> luckFragment(@RequestBody LuckRequest request);


    /**
     * Has no url_name header, and only a String payload comes back.
     */
    @Endpoint("/web-service/userBehavior/report")
    ApiCall<BaseResponse<String>> reportUserBehavior(@RequestBody ReportUserBehaviorRequest request);


    /**
     * Posts a SignInRequest and returns a SignInResponse.
     */
    @Endpoint("/web-service/walk/sign")
    @Headers("url_name:step")
    ApiCall<BaseResponse<SignInResponse>> sign(@RequestBody SignInRequest request);

    /**
     * A companion sign-list query that returns a SignInDetailedResponse.
     */
    @Endpoint("/web-service/walk/getSignList")
    @Headers("url_name:step")
    ApiCall<BaseResponse<SignInDetailedResponse>> getSignList(@RequestBody SignInDetailedRequest request);
}
