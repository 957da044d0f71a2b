package defaultpackage;

import com.dormelin.go2.bean.request.QueryConfigRequest;

/**
 * The remote configs. refresh() runs the config query for the signed-in user, stores the answer
 * (AppStorage.setConfigResponse) and posts ConfigChangeEvent; one query runs at a time.
 */
public final class ConfigManager2 {

    private static final ConfigManager2 INSTANCE = new ConfigManager2();

    private volatile boolean querying;

    private ConfigManager2() {
    }

    public static ConfigManager2 getInstance() {
        return INSTANCE;
    }

    public void refresh() {
        if (querying) {
            return;
        }
        querying = true;
        QueryConfigRequest request = new QueryConfigRequest();
        request.setUserUuid(UserSessionManager.getInstance().getUserInfo().getUserUuid());
        request.setAppname(AppContext.getAppName());
        ApiClients.getApiService().query(request)
                .transform(ApiSchedulers.ioToMain())
                .transform(RetrofitClient.getInstance().handleResult())
                .subscribe(config -> {
                    querying = false;
                    AppStorage.setConfigResponse(config);
                    EventBus.getDefault().post(new ConfigChangeEvent());
                }, e -> {
                    querying = false;
                    Logger.w("ConfigManager2", "config query failed: " + e);
                });
    }

    public void onActivityResumed() {
        refresh();
    }
}
