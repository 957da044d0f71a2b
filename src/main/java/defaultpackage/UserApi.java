package defaultpackage;

import com.dormelin.go2.bean.request.LoginUserRequest;
import com.dormelin.go2.bean.request.RequestCheckUserLevel;
import com.dormelin.go2.bean.response.JurlUserLevelBean;
import com.dormelin.go2.bean.response.UserInfo;
import com.dormelin.go2.bean.response.UskResponse;
import com.evvemex.base.framework.BaseResponse;

/**
 * The user calls that the session makes by itself: logging in again by uuid, renewing the usk,
 * and the user's risk level.
 */
public interface UserApi {

    @Endpoint("/user-service/user/loginUser")
    @Headers("url_name:user")
    ApiCall<BaseResponse<UserInfo>> login(@RequestBody LoginUserRequest request);

    @Endpoint("/user-service/user/refreshUsk")
    @Headers("url_name:user")
    ApiCall<BaseResponse<UskResponse>> refreshUsk(@RequestBody LoginUserRequest request);

    @Endpoint("user-service/risk/jurl/V2")
    ApiCall<BaseResponse<JurlUserLevelBean>> checkUserLevel(@RequestBody RequestCheckUserLevel request);
}
