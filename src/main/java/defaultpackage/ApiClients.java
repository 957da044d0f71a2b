/*
 * One lazily built instance owns the OkHttp client and its cookie interceptor. It builds the four
 * call interfaces on that client through ApiClientBuilder, so all of them share cookies, timeouts
 * and base URL. On each request the interceptor adds the stored cookies. When an answer sets
 * cookies, it merges them with the stored ones and saves the result. baseUrl is read when the
 * class loads, so AppContext must already hold a context at that point.
 */
package defaultpackage;

import android.text.TextUtils;

import com.dormelin.go.R;
import com.dormelin.go2.bean.request.ReportUserBehaviorRequest;
import com.evvemex.base.framework.BaseResponse;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The app's server: its base URL (the api_base_url setting), the HTTP client every call goes
 * through, and the call interfaces built on them. The client sends the stored session cookies
 * with each request and keeps the cookies that an answer sets, in AppStorage and in
 * UserSessionManager.
 */
public final class ApiClients {

    /**
     * Builders read this only when they are created. A later change reaches only clients built
     * after it.
     */
    public static String baseUrl = AppContext.getContext().getString(R.string.api_base_url);

    private static volatile ApiClients instance;

    private final OkHttpClient okHttpClient;
    private final ApiClientBuilder builder;
    private final ApiService apiService;
    private final AppApi api;
    private final PhoneVerifyService phoneApi;
    private final UserApi userApi;

    private ApiClients() {
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request.Builder request = chain.request().newBuilder();
                    Set<String> cookies = AppStorage.getCookies();
                    if (cookies != null) {
                        for (String cookie : cookies) {
                            // Only the name=value part before the first ';' is sent, dropping
                            // attributes: "sid=abc; Path=/" sends "sid=abc". Each cookie becomes
                            // its own Cookie header.
                            request.addHeader("Cookie", cookie.split(";")[0]);
                        }
                    }
                    Response response = chain.proceed(request.build());
                    List<String> received = response.headers("Set-Cookie");
                    // A received cookie replaces a stored one with the same name, and other stored
                    // cookies are kept. Names are compared on the text before '='. For example,
                    // stored {a=1, b=2} and received {b=3} give {a=1, b=3}.
                    if (!received.isEmpty()) {
                        HashSet<String> kept = new HashSet<>(received);
                        Set<String> names = new HashSet<>();
                        for (String cookie : received) {
                            names.add(cookie.split("=")[0].trim());
                        }
                        if (cookies != null) {
                            for (String cookie : cookies) {
                                if (!names.contains(cookie.split("=")[0].trim())) {
                                    kept.add(cookie);
                                }
                            }
                        }
                        AppStorage.setCookies(kept);
                        // The same merged set is given to the session manager as one string joined
                        // by ';'.
                        UserSessionManager.getInstance().setCookie(TextUtils.join(";", kept));
                    }
                    return response;
                })
                .build();
        builder = new ApiClientBuilder.Builder()
                .client(okHttpClient)
                .baseUrl(baseUrl)
                .addConverterFactory(JsonConverterFactory.create())
                .build();
        // All four interfaces come from the same builder, so they share its client, base URL and
        // converter.
        apiService = builder.create(ApiService.class);
        api = builder.create(AppApi.class);
        phoneApi = builder.create(PhoneVerifyService.class);
        userApi = builder.create(UserApi.class);
    }

    public static ApiClients getInstance() {
        if (instance == null) {
            synchronized (ApiClients.class) {
                if (instance == null) {
                    instance = new ApiClients();
                }
            }
        }
        return instance;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public static ApiService getApiService() {
        return getInstance().apiService;
    }

    public static AppApi getApi() {
        return getInstance().api;
    }

    public static PhoneVerifyService phoneApi() {
        return getInstance().phoneApi;
    }

    public static UserApi userApi() {
        return getInstance().userApi;
    }

    /**
     * Uses this instance's ApiService proxy directly instead of the static getter.
     */
    public ApiCall<BaseResponse<String>> reportUserBehavior(ReportUserBehaviorRequest request) {
        return apiService.reportUserBehavior(request);
    }
}
