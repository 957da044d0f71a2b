package defaultpackage;

import com.dormelin.go2.bean.request.ActiveUserRequest;
import com.dormelin.go2.bean.request.SecondDayStayRequest;
import com.evvemex.base.framework.BaseResponse;

/**
 * The device-activation state, kept across restarts: whether the device counts as activated (also
 * after the last allowed attempt failed), whether an activation ever succeeded (the strategy flag),
 * how many attempts failed with code 400, and whether the second-day report was sent. It also
 * makes the two calls: activation and the second-day report.
 */
public final class OaidPrefs {

    private static final String STORE = "oaid";
    private static final String KEY_ACTIVATED = "activated";
    private static final String KEY_ACTIVE_SUCCEEDED = "active_succeeded";
    private static final String KEY_ACTIVE_REQUEST_COUNT = "active_request_count";
    private static final String KEY_SECOND_DAY_STAY_SENT = "second_day_stay_sent";

    private PrefsManager store() {
        return PrefsManager.of(STORE);
    }

    public boolean isActivated() {
        return store().getBoolean(KEY_ACTIVATED, false);
    }

    public void markActivated() {
        store().putBoolean(KEY_ACTIVATED, true);
    }

    /**
     * Whether an activation was ever answered with success.
     */
    public boolean getStrategyFlag() {
        return store().getBoolean(KEY_ACTIVE_SUCCEEDED, false);
    }

    public void markActiveSucceeded() {
        store().putBoolean(KEY_ACTIVE_SUCCEEDED, true);
    }

    /**
     * The number of activation attempts that failed with code 400.
     */
    public int getActiveRequestCount() {
        return store().getInt(KEY_ACTIVE_REQUEST_COUNT, 0);
    }

    public void setActiveRequestCount(int count) {
        store().putInt(KEY_ACTIVE_REQUEST_COUNT, count);
    }

    public boolean isSecondDayStaySent() {
        return store().getBoolean(KEY_SECOND_DAY_STAY_SENT, false);
    }

    public void markSecondDayStaySent() {
        store().putBoolean(KEY_SECOND_DAY_STAY_SENT, true);
    }

    /**
     * Activates the device. The server's answer comes as its BaseResponse; an HTTP answer without
     * one becomes a BaseResponse with the HTTP status as its code, so that it fails like any
     * refusal.
     */
    public ApiCall<BaseResponse<Object>> requestActiveUser(ActiveUserRequest request) {
        return ApiClients.getApiService().activateUser(request)
                .<BaseResponse<Object>>transform(upstream -> upstream.map(OaidPrefs::unwrap));
    }

    public ApiCall<BaseResponse<String>> requestSecondDayStay(SecondDayStayRequest request) {
        return ApiClients.getApiService().reportSecondDayStay(request);
    }

    private static BaseResponse<Object> unwrap(ApiResponse<BaseResponse<Object>> answer) {
        if (answer.body() != null) {
            return answer.body();
        }
        BaseResponse<Object> response = new BaseResponse<>();
        response.code = String.valueOf(answer.code());
        response.msg = "HTTP " + answer.code();
        return response;
    }
}
