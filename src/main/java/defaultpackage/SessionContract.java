package defaultpackage;

import com.dormelin.go2.bean.request.UpdateRequest;
import com.dormelin.go2.bean.response.UserInfo;
import com.evvemex.base.framework.BaseResponse;

/**
 * The signed-in user's session: who the user is, the role and coins, and the calls that renew it.
 */
public interface SessionContract {

    boolean hasRole();

    boolean isRoleOne();

    UserInfo getUserInfo();

    void setUserInfo(UserInfo userInfo);

    String getSessionId();

    int getCoins();

    void onCoinsChanged(int newCoins);

    boolean isAutoLoginEnabled();

    boolean refreshUsk();

    ApiCall<BaseResponse<UserInfo>> updateUser(UpdateRequest request);
}
