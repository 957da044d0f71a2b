/*
 * Asks the server for the user's risk level, checks the four-character code it returns, and pushes
 * a level to DeviceRiskChecker along with a refresh event. checkUserLevel applies its transformers
 * in order, subscribes, and passes the response code through dispatchCode to handleRiskCode. Null
 * responses and errors are only logged, and only when debug is on.
 */
package defaultpackage;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.dormelin.go2.bean.request.RequestCheckUserLevel;
import com.dormelin.go2.bean.response.JurlUserLevelBean;

public class UserRiskChecker {
    public static class InstanceHolder {
        public static UserRiskChecker INSTANCE = new UserRiskChecker();
    }

    public static UserRiskChecker getInstance() {
        return UserRiskChecker.InstanceHolder.INSTANCE;
    }

    public static void dispatchCode(UserRiskChecker checker, String code) {
        checker.handleRiskCode(code);
    }

    @SuppressLint("CheckResult")
    public void checkUserLevel() {
        ApiClients.userApi().checkUserLevel(new RequestCheckUserLevel()).compose(IoScheduler.ioTransformer())
                .compose(SchedulerProvider.getInstance().transformer()).compose(ErrorHandler.handle()).subscribe(new ThrowingConsumer<JurlUserLevelBean>() {
            @Override
            public void accept(JurlUserLevelBean jurlUserLevelBean) throws Exception {
                if (jurlUserLevelBean == null) {
                    if (DebugConfig.isDebug()) {
                        Analytics.logEvent("UserRK", "triggerFail", "code is null");
                    }
                    return;
                }
                String code = jurlUserLevelBean.rs;
                dispatchCode(UserRiskChecker.this,code);
            }
        }, new ThrowingConsumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (DebugConfig.isDebug()) {
                    Analytics.logEvent("UserRK", "triggerFail", "exception = " + throwable.getLocalizedMessage());
                }
            }
        });
    }

    public final void handleRiskCode(String code) {
        if (TextUtils.isEmpty(code)) {
            if (DebugConfig.isDebug()) {
                Analytics.logEvent("UserRK", "triggerFail", "code is null");
            }
            return;
        }

        // An accepted code has exactly four characters and begins with 00, 01, 10 or 99. The last
        // two characters are not checked here.
        if (code.length() != 4 || !(code.startsWith("00") || code.startsWith("01") || code.startsWith("10") || code.startsWith("99"))) {
            if (DebugConfig.isDebug()) {
                Analytics.logEvent("UserRK", "triggerFail", "code is error");
            }
            return;
        }

        // For example, "1001" gives td "10" and sm "01". The first branch matches because td is
        // "10", and the source name is "td" because sm is not "10".
        String td = code.substring(0, 2);
        String sm = code.substring(2);

        // A "10" in either half wins over an "01" in the other and gives level 0. When both halves
        // match, sm is named as the source. Codes that contain neither, such as "0000" or "9900",
        // post no level update and no event.
        if (TextUtils.equals("10", sm) || TextUtils.equals("10", td)) {
            DeviceRiskChecker.getInstance().updateRiskLevel(0, TextUtils.equals("10", sm) ? "shm" : "td", false);
            EventBus.getInstance().post(new RefreshEvent(0));
        } else if (TextUtils.equals("01", sm) || TextUtils.equals("01", td)) {
            DeviceRiskChecker.getInstance().updateRiskLevel(1, TextUtils.equals("01", sm) ? "shm" : "td", false);
            EventBus.getInstance().post(new RefreshEvent(1));
        }

        // Both halves are logged for every code that passes the format check, whether or not a
        // level was set.
        Analytics.logEvent("rk_sm", "code", sm);
        Analytics.logEvent("rk_td", "code", td);
    }
}
