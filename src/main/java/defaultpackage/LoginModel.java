/*
 * Holds the login presenter's four server calls; each forwards its request to the API service from
 * ApiClients and returns that ApiCall unchanged.
 */
package defaultpackage;

import com.dormelin.go2.bean.request.LoginDeviceRequest;
import com.dormelin.go2.bean.request.LoginUserRequest;
import com.dormelin.go2.bean.request.LogoutRequest;
import com.dormelin.go2.bean.request.WxLoginRequest;
import com.dormelin.go2.bean.response.UserInfo;
import com.evvemex.base.framework.BaseResponse;

/**
 * The login presenter's server calls.
 */
public class LoginModel {

    public ApiCall<BaseResponse<UserInfo>> loginWx(WxLoginRequest request) {
        return ApiClients.getApiService().loginWx(request);
    }

    public ApiCall<BaseResponse<UserInfo>> loginDevice(LoginDeviceRequest request) {
        return ApiClients.getApiService().loginDevice(request);
    }

    public ApiCall<BaseResponse<UserInfo>> loginUser(LoginUserRequest request) {
        return ApiClients.getApiService().loginUser(request);
    }

    /**
     * Logout carries a String payload in its BaseResponse, while the three login calls carry the
     * UserInfo of the logged-in user.
     */
    public ApiCall<BaseResponse<String>> logout(LogoutRequest request) {
        return ApiClients.getApiService().logout(request);
    }
}
