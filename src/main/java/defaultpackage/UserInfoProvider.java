/*
 * A single shared instance that passes each call on: the user and session id are read from
 * UserSessionManager at every call, and the three transformer methods return RetrofitClient's
 * handleResult, which turns a stream of BaseResponse into its data.
 */
package defaultpackage;

import com.dormelin.go2.bean.response.UserInfo;
import com.evvemex.base.framework.BaseResponse;

import io.reactivex.ObservableTransformer;

/**
 * The signed-in user as the calls see it (UserSessionManager's user and session id), and
 * RetrofitClient's result handler (bind(), transformer(), getScheduler()).
 */
public final class UserInfoProvider {

    private static final UserInfoProvider INSTANCE = new UserInfoProvider();

    private UserInfoProvider() {
    }

    public static UserInfoProvider getInstance() {
        return INSTANCE;
    }

    /**
     * Nothing is cached here, so a read after the session changes gives the new user.
     */
    public UserInfo getUserInfo() {
        return UserSessionManager.getInstance().getUserInfo();
    }

    public String getSessionId() {
        return UserSessionManager.getInstance().getSessionId();
    }

    /**
     * bind, transformer and getScheduler all give the same handler, so callers may use any of
     * them.
     */
    public <T> ObservableTransformer<BaseResponse<T>, T> bind() {
        return RetrofitClient.getInstance().handleResult();
    }

    public <T> ObservableTransformer<BaseResponse<T>, T> transformer() {
        return RetrofitClient.getInstance().handleResult();
    }

    public <T> ObservableTransformer<BaseResponse<T>, T> getScheduler() {
        return RetrofitClient.getInstance().handleResult();
    }
}
