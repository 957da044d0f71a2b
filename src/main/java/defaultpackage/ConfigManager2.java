package defaultpackage;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.dormelin.go2.bean.request.QueryConfigRequest;
import com.dormelin.go2.bean.response.ConfigResponse;
import com.google.gson.JsonElement;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The remote configs. refresh() runs the config query for the signed-in user (or the one asked),
 * stores the answer (AppStorage.setConfigResponse), tells the receivers registered for each
 * numbered config that changed, updates the ad strategies (ConfigManager) and posts
 * ConfigChangeEvent; one query runs at a time, and one for another user runs after it.
 * getConfig(id, parser) reads config id with a BaseConfigParser class: one item when the config
 * is an object, a list of items when it is an array; null when there is none.
 */
public final class ConfigManager2 {

    public static final String ACTION_CONFIG_CHANGED = "com.dormelin.go.CONFIG_CHANGED_";

    private static final ConfigManager2 INSTANCE = new ConfigManager2();

    private volatile boolean querying;
    private volatile String queryingUuid;
    private volatile QueryConfigRequest waiting;

    private ConfigManager2() {
    }

    public static ConfigManager2 getInstance() {
        return INSTANCE;
    }

    public void refresh() {
        QueryConfigRequest request = new QueryConfigRequest();
        request.setUserUuid(UserSessionManager.getInstance().getUserInfo().getUserUuid());
        request.setAppname(AppContext.getAppName());
        refresh(request);
    }

    /**
     * A query for another user than the one running waits for it and then runs (the last one
     * asked), so that a login's query is not lost behind an earlier one.
     */
    public void refresh(QueryConfigRequest request) {
        if (querying) {
            if (!TextUtils.equals(request.getUserUuid(), queryingUuid)) {
                waiting = request;
            }
            return;
        }
        querying = true;
        queryingUuid = request.getUserUuid();
        ApiClients.getApiService().query(request)
                .transform(ApiSchedulers.ioToMain())
                .transform(RetrofitClient.getInstance().handleResult())
                .subscribe(config -> {
                    querying = false;
                    Map<String, JsonElement> before = AppStorage.getConfigResponse().getConfigs();
                    AppStorage.setConfigResponse(config);
                    notifyChanges(before, config.getConfigs());
                    ConfigManager.getInstance().onConfigsLoaded();
                    EventBus.getDefault().post(new ConfigChangeEvent());
                    runWaiting();
                }, e -> {
                    querying = false;
                    Logger.w("ConfigManager2", "config query failed: " + e);
                    runWaiting();
                });
    }

    private void runWaiting() {
        QueryConfigRequest next = waiting;
        waiting = null;
        if (next != null) {
            refresh(next);
        }
    }

    public void onActivityResumed() {
        refresh();
    }

    /**
     * The receiver hears each change of config id.
     */
    public void register(int id, BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(AppContext.getContext())
                .registerReceiver(receiver, new IntentFilter(ACTION_CONFIG_CHANGED + id));
    }

    @SuppressWarnings("unchecked")
    public <T> T getConfig(int id, Class<?> parserClass) {
        JsonElement json = raw(String.valueOf(id));
        if (json == null) {
            return null;
        }
        try {
            BaseConfigParser<?> parser = (BaseConfigParser<?>) parserClass.newInstance();
            if (json.isJsonArray()) {
                List<Object> items = new ArrayList<>();
                for (JsonElement element : json.getAsJsonArray()) {
                    items.add(parser.parse(new JSONObject(element.toString())));
                }
                return (T) items;
            }
            return (T) parser.parse(new JSONObject(json.toString()));
        } catch (Exception e) {
            Logger.w("ConfigManager2", "config " + id + " unreadable: " + e);
            return null;
        }
    }

    public <T> T get(int id, Class<?> parserClass) {
        return getConfig(id, parserClass);
    }

    /**
     * The item of a config list that applies: the first one, or the fallback when there is none.
     */
    public static Object load(List<?> items, Object fallback) {
        return items == null || items.isEmpty() ? fallback : items.get(0);
    }

    /**
     * The stored JSON of a config, or null.
     */
    static JsonElement raw(String name) {
        ConfigResponse config = AppStorage.getConfigResponse();
        return config.getConfigs() == null ? null : config.getConfigs().get(name);
    }

    private static void notifyChanges(Map<String, JsonElement> before, Map<String, JsonElement> after) {
        if (after == null) {
            return;
        }
        for (Map.Entry<String, JsonElement> config : after.entrySet()) {
            JsonElement old = before == null ? null : before.get(config.getKey());
            if (!config.getValue().equals(old)) {
                LocalBroadcastManager.getInstance(AppContext.getContext())
                        .sendBroadcast(new Intent(ACTION_CONFIG_CHANGED + config.getKey()));
            }
        }
    }
}
