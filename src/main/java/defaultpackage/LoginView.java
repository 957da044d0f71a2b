package defaultpackage;

import com.dormelin.go2.bean.response.UserInfo;

/**
 * A screen that LoginPresenter reports to. The presenter tells of a WeChat login's result, of the
 * user a silent login loaded, of a failed uuid login and of messages; each screen implements the
 * callbacks under its own names (LoginActivity onLoginSuccess and onUserInfoLoaded, the home
 * screen onUserInfoUpdated), which the presenter's names reach here.
 */
public interface LoginView {

    default void onWxLoginResult(boolean success) {
        onLoginSuccess(success);
    }

    default void onLoginSuccess(boolean success) {
    }

    default void onUserInfo(UserInfo userInfo) {
        onUserInfoLoaded(userInfo);
        onUserInfoUpdated(userInfo);
    }

    default void onUserInfoLoaded(UserInfo userInfo) {
    }

    default void onUserInfoUpdated(UserInfo userInfo) {
    }

    default void onLoginUserFailed() {
    }

    default void onFailure(String error) {
    }

    default void showMessage(String message) {
        showToast(message);
    }

    default void showToast(String message) {
        ToastUtil.show(message);
    }
}
