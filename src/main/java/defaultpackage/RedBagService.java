/*
 * Declares the two server calls that credit a red bag's coins; each posts its request as the body
 * under the url_name:step header, and each answer comes wrapped in a BaseResponse that the caller
 * unwraps.
 */
package defaultpackage;

import com.dormelin.go2.bean.request.NewUserRedBagRequest;
import com.dormelin.go2.bean.request.RedBagCoinRequest;
import com.dormelin.go2.bean.response.NewUserRedBagResponse;
import com.dormelin.go2.bean.response.RedBagCoinResponse;
import com.evvemex.base.framework.BaseResponse;

/**
 * The calls that credit a red bag's coins (ApiService.addRedBagCoin and newUserReward).
 */
public interface RedBagService {

    @Endpoint("/web-service/walk/addV2")
    @Headers("url_name:step")
    ApiCall<BaseResponse<RedBagCoinResponse>> requestRedBagCoin(@RequestBody RedBagCoinRequest request);

    @Endpoint("/web-service/walk/newUserReward")
    @Headers("url_name:step")
    ApiCall<BaseResponse<NewUserRedBagResponse>> requestNewUserRedBag(@RequestBody NewUserRedBagRequest request);
}
