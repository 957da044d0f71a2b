/*
 * Process-wide holder of the current user's session: user info, role, cookie and session id, coin
 * count and auto-login flag. The constructor restores these from AppStorage and PrefsManager and
 * then builds the user API client, so getInstance returns a ready object. Setters write changes
 * back to storage and push the uuid, usk and session id to AdCounter. loginByUuid and refreshUsk
 * send the stored uuid, wait for the response on the calling thread and report success as a
 * boolean, printing any exception instead of throwing.
 */
package defaultpackage;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.evvemex.base.framework.BaseResponse;
import com.dormelin.go2.bean.request.LoginUserRequest;
import com.dormelin.go2.bean.request.UpdateRequest;
import com.dormelin.go2.bean.response.UserInfo;
import com.dormelin.go2.bean.response.UskResponse;

import java.util.HashSet;
import java.util.Iterator;

import okhttp3.OkHttpClient;

public class UserSessionManager implements SessionContract {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance.
     */
    public static volatile UserSessionManager instance;
    /**
     * 0 means guest and 1 is what isRoleOne checks; the value comes from UserInfo.getRoleId.
     */
    public int roleId = 0;
    /**
     * Usually the value of the SHAREJSESSIONID cookie piece; every assignment is also passed to
     * AdCounter.
     */
    public String sessionId = "";
    public String cookie = "";
    public UserApi userApi;
    public boolean autoLoginEnabled;
    public int coins;

    public UserInfo userInfo;

    public UserSessionManager() {
        // Passing false restores user and role without rewriting the auto-login preference; the
        // next line then replaces the true that setUserInfo set with the saved preference, default
        // true.
        setUserInfo(AppStorage.getUserInfo(), false);
        autoLoginEnabled = PrefsManager.getInstance().getBoolean("canautoLogin", true);
        restoreCookie();
        createApi();
    }

    public static UserSessionManager getInstance() {
        if (instance == null) {
            synchronized (UserSessionManager.class) {
                if (instance == null) {
                    instance = new UserSessionManager();
                }
            }
        }
        return instance;
    }


    public boolean hasWeixinBound() {
        // getUserInfo never returns null, so with no stored user this is false rather than
        // failing.
        return !TextUtils.isEmpty(getUserInfo().getWeixinOpenid());
    }

    @Override
    public boolean hasRole() {
        return roleId != 0;
    }

    @Override
    public UserInfo getUserInfo() {
        if (userInfo == null) {
            userInfo = new UserInfo();

        }
        return userInfo;

    }


    public final void reportCoinMilestone(int coins) {
        // 上传首次金币达到25万的数据
        if (!AppStorage.isFirstGet25wCoin() && coins >= 250000) {
            // The stored flag is set before reporting, so later calls at or above 250000 skip the
            // event.
            AppStorage.markFirstGet25wCoin();
            long installTimeLong = AppStorage.getInstallTime();
            // Whole days since install plus one: 3.5 days after install gives 3, reported as
            // "4_day".
            String firstGet25wCoin = String.valueOf((System.currentTimeMillis() - installTimeLong) / (24 * 3600 * 1000));
            Analytics.reportEvent("firstGet25wCoin", "CoinDay", Integer.parseInt(firstGet25wCoin) + 1 + "_day");
        }
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    public boolean loginByUuid() {
        // Needs a user with a uuid; the blank user that getUserInfo creates has none, so that case
        // also returns false without a request.
        if (userInfo == null || TextUtils.isEmpty(userInfo.getUserUuid())) {
            return false;
        }
        AppStorage.setCookies(new HashSet<String>());
        setCookie("");

        LoginUserRequest loginRequest = new LoginUserRequest();
        loginRequest.setUserUuid(userInfo.getUserUuid());
        try {
            ApiResponse<BaseResponse<UserInfo>> response = userApi.login(loginRequest).execute();
            // Success needs code "200" and non-null data; a null body throws, which the catch
            // turns into false.
            if (response.body().getCode().equals("200") && response.body().getData() != null) {
                UserInfo userInfo = response.body().getData();
                // The one-argument setUserInfo also persists the user, updates the role and turns
                // auto-login on in memory and in preferences.
                setUserInfo(userInfo);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;

    }


    /**
     * 设置金币数，首次达到1万时上传数据
     */
    public void setCoins(int coins) {
        // The preference flag defaults to true and is set false here, so this event fires once;
        // the day count is days since install plus one, as in reportCoinMilestone.
        if (coins >= 10000 && PrefsManager.getInstance().getBoolean("sp_sta_get_coin_1_w", true)) {
            PrefsManager.getInstance().putLong("sp_time_get_coin_1_w", System.currentTimeMillis());
            PrefsManager.getInstance().putBoolean("sp_sta_get_coin_1_w", false);
            long installTimeLong = AppStorage.getInstallTime();
            String firstGet10000Coin = String.valueOf((System.currentTimeMillis() - installTimeLong) / (24 * 3600 * 1000) + 1);
            Analytics.reportEvent("firstGet1000Coin", "Coin10000Day", Integer.parseInt(firstGet10000Coin) + "_day");
        }
        this.coins = coins;
        AppStorage.setGoldCoinNum(coins);
        reportCoinMilestone(coins);
    }

    @Override
    public void onCoinsChanged(int newCoins) {
    }

    public boolean isGuest() {
        return roleId == 0;
    }

    public void resetRole() {
        roleId = 0;
    }


    @Override
    public boolean isRoleOne(){
        return roleId == 1;
    }


    public String getCookie() {
        return cookie;
    }


    /**
     * Builds UserApi from the shared OkHttpClient and base URL with a JSON converter; loginByUuid
     * and refreshUsk use it, while updateUser goes through the ApiClients service.
     */
    public void createApi() {
        OkHttpClient okHttpClient = ApiClients.getInstance().getOkHttpClient();
        ApiClientBuilder.Builder apiBuilder = new ApiClientBuilder.Builder();
        apiBuilder.client(okHttpClient);
        apiBuilder.baseUrl(ApiClients.baseUrl);
        apiBuilder.addConverterFactory(JsonConverterFactory.create());
        userApi = apiBuilder.build().create(UserApi.class);
    }

    public void setCookie(String cookie) {
        // Null leaves everything unchanged; an empty string clears the session id and stored
        // cookies.
        if (cookie == null) {
            return;
        }
        this.cookie = cookie;
        if (TextUtils.isEmpty(cookie)) {
            this.sessionId = "";
            AppStorage.setCookies(new HashSet<String>());
        }
        // Example: "a=1;SHAREJSESSIONID=abc" splits at ';' and yields "abc"; without such a piece
        // the previous session id stays.
        String sessionId = this.sessionId;
        String[] split = cookie.split(";");
        if (split.length > 0) {
            for (String cookieItem : split) {
                if (cookieItem.contains("SHAREJSESSIONID=")) {
                    sessionId = cookieItem.replace("SHAREJSESSIONID=", "");
                    break;
                }
            }
        }
        this.sessionId = sessionId;
        AdCounter.setSessionId(this.sessionId);
    }

    @Override
    public ApiCall<BaseResponse<UserInfo>> updateUser(UpdateRequest request) {
        return ApiClients.getApiService().update(request);
    }

    @Override
    public boolean isAutoLoginEnabled() {
        return autoLoginEnabled;
    }

    @Override
    public boolean refreshUsk() {
        if (userInfo == null || TextUtils.isEmpty(userInfo.getUserUuid())) {
            return false;
        }
        LoginUserRequest loginRequest = new LoginUserRequest();
        loginRequest.setUserUuid(userInfo.getUserUuid());
        try {
            ApiResponse<BaseResponse<UskResponse>> response = userApi.refreshUsk(loginRequest).execute();
            Logger.debug("DLog", "refreshUsk====" + response.body().getCode());
            // Only non-null data is checked here, not the code; the new usk is saved with the user
            // and sent to AdCounter.
            if (response.body().getData() != null) {
                UskResponse usk = response.body().getData();
                this.userInfo.setUsk(usk.getUsk());
                AppStorage.setUserInfo(this.userInfo);
                AdCounter.setUserUuid(this.userInfo != null ? this.userInfo.getUserUuid() : "");
                AdCounter.setUsk(this.userInfo != null ? this.userInfo.getUsk() : "");
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;

    }

    public void logout() {
        // Only the role and auto-login flag are reset; user info, cookie and session id stay as
        // they are.
        roleId = 0;
        autoLoginEnabled = false;
        PrefsManager.getInstance().putBoolean("canautoLogin",false);
    }

    public final void restoreCookie() {
        // The cast needs AppStorage to return a HashSet; stored strings are joined with no
        // separator, in the set's iteration order.
        HashSet<String> cookies = (HashSet<String>) AppStorage.getCookies();
        String sessionId = "";
        if (cookies != null) {
            Iterator<String> iterator = cookies.iterator();
            sessionId = "";
            while (iterator.hasNext()) {
                sessionId += iterator.next();
            }
            cookie = sessionId;
            // Without a SHAREJSESSIONID entry the joined cookie string is kept as the session id.
            String[] split = cookie.split(";");
            if (split.length > 0) {
                for (String cookie : split) {
                    if (cookie.contains("SHAREJSESSIONID=")) {
                        sessionId = cookie.replace("SHAREJSESSIONID=", "");
                        break;
                    }
                }
            }
        }
        this.sessionId = sessionId;
        AdCounter.setSessionId(this.sessionId);
    }

    public UserInfo getUser() {
        return getUserInfo();
    }

    public int loadCoins() {
        return getCoins();
    }

    @Override
    public int getCoins() {
        // Reads the stored count on each call, overwriting the cached field.
        this.coins = AppStorage.getGoldCoinNum();
        return coins;
    }


    @Override
    public void setUserInfo(UserInfo userInfo) {
        this.setUserInfo(userInfo, true);
    }

    @SuppressLint("WrongConstant")
    public void setUserInfo(UserInfo userInfo, boolean isEnabled) {
        // A null user is stored as is, gives AdCounter an empty uuid and usk, and resets the role
        // to 0.
        this.userInfo = userInfo;
        AppStorage.setUserInfo(this.userInfo);
        AdCounter.setUserUuid(this.userInfo != null ? this.userInfo.getUserUuid() : "");
        AdCounter.setUsk(this.userInfo != null ? this.userInfo.getUsk() : "");
        if (userInfo != null) {
            roleId = userInfo.getRoleId();
            autoLoginEnabled = true;
            // The constructor passes false and the one-argument overload true; with false the
            // stored preference is left alone.
            if (isEnabled) {
                PrefsManager.getInstance().putBoolean("canautoLogin", true);
            }
        } else {
            roleId = 0;
        }
    }
}
