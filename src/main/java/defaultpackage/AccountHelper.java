package defaultpackage;

import android.content.Context;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;

import com.dormelin.go2.bean.response.UserInfo;

/**
 * The screens' view of the signed-in account, over UserSessionManager and the stored state: whether
 * the user is logged in (a role other than the guest's 0), the stored user, whether the name may
 * be shown in full (a WeChat-bound user's), and the step target the user picked.
 */
public class AccountHelper extends Presenter<Object> {

    public static final String KEY_TARGET_STEP = "targetStep";

    public AccountHelper(Context context) {
        super(context);
    }

    public boolean isLoggedIn() {
        return UserSessionManager.getInstance().hasRole();
    }

    public boolean isLoggedOut() {
        return UserSessionManager.getInstance().isGuest();
    }

    public boolean needLogin() {
        return isLoggedOut();
    }

    public UserInfo getUserInfo() {
        return UserSessionManager.getInstance().getUserInfo();
    }

    /**
     * The stored user, or null when none has an id yet.
     */
    public UserInfo queryId() {
        UserInfo userInfo = getUserInfo();
        return TextUtils.isEmpty(userInfo.getUserUuid()) ? null : userInfo;
    }

    public boolean isFullNameAllowed() {
        return UserSessionManager.getInstance().hasWeixinBound();
    }

    public boolean isFullNameShown() {
        return isFullNameAllowed();
    }

    /**
     * Stores the picked step target and closes the picker dialog that asked for it.
     */
    public void saveTargetStep(int step) {
        PrefsManager.getInstance().putInt(KEY_TARGET_STEP, step);
        if (getView() instanceof DialogFragment) {
            ((DialogFragment) getView()).dismissAllowingStateLoss();
        }
    }
}
