package defaultpackage;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.json.JSONObject;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The ad strategies of the remote configs: for each ad type and zone (the scene's feature bit)
 * the strategy the config query gave, under the key adType_zone.
 */
public final class ConfigManager {

    private static final ConfigManager INSTANCE = new ConfigManager();

    /**
     * The type under which the zones' scene configs (the "scenes" config) are keyed:
     * SCENE_TYPE_zone.
     */
    private static final int SCENE_TYPE = 199;

    private final Set<Long> flaggedFunctions = new HashSet<>();

    private ConfigManager() {
    }

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public String getStrategyKey(int adType, long requestTime) {
        return adType + "_" + requestTime;
    }

    /**
     * The stored strategy for the scene, or null while the configs have none.
     */
    public AdStrategyInfo.AdConfigItem getStrategy(int adType, long requestTime) {
        JSONObject strategy = strategyJson(adType, requestTime);
        return strategy == null ? null : AdStrategyInfo.parseStrategy(strategy);
    }

    /**
     * The stored strategy for the scene with its delays and rates (AdConfig's item), or null.
     */
    public AdConfig.AdConfigItem getAdConfigItem(int adType, long zone) {
        JSONObject strategy = strategyJson(adType, zone);
        return strategy == null ? null : AdConfig.AdConfigItem.fromJson(strategy);
    }

    JSONObject strategyJson(int adType, long zone) {
        JsonObject strategies = strategies();
        JsonElement strategy = strategies == null ? null : strategies.get(getStrategyKey(adType, zone));
        if (strategy == null || !strategy.isJsonObject()) {
            return null;
        }
        try {
            return new JSONObject(strategy.toString());
        } catch (Exception e) {
            Logger.w("ConfigManager", "strategy unreadable: " + e);
            return null;
        }
    }

    /**
     * The stepped reward-ad strategy of a zone (AdLoadController's scenes), or null.
     */
    public AdStrategy.CachedAd getCachedAd(long zone) {
        JsonElement scenes = ConfigManager2.raw("scenes");
        JsonElement scene = scenes != null && scenes.isJsonObject() ? scenes.getAsJsonObject().get(String.valueOf(zone)) : null;
        if (scene == null || !scene.isJsonObject()) {
            return null;
        }
        try {
            AdStrategy.CachedAd cachedAd = new AdStrategy.CachedAd();
            cachedAd.parse(new JSONObject(scene.toString()));
            return cachedAd;
        } catch (Exception e) {
            Logger.w("ConfigManager", "scene unreadable: " + e);
            return null;
        }
    }

    /**
     * The scene config of a zone, for the screens that read its values; the same as getCachedAd.
     */
    public AdStrategy.CachedAd getFeedConfig(long zone) {
        return getCachedAd(zone);
    }

    public AdStrategy.CachedAd getStrategy(long zone) {
        return getCachedAd(zone);
    }

    /**
     * The key a zone's config is announced under (StrategyLoadedEvent.getKey()), e.g. 199_16.
     */
    public String getConfigValue(int type, long zone) {
        return getStrategyKey(type, zone);
    }

    public String getStrategyId(int type, long zone) {
        return getStrategyKey(type, zone);
    }

    public AdConfig.AdConfigItem getAdConfig(int adType, long zone) {
        return getAdConfigItem(adType, zone);
    }

    /**
     * The function config of a zone (the walk page's tasks: 32768), each item a function and its
     * position; null while the configs have none.
     */
    public List<FunctionConfigParser.FunctionConfig> getFunctionConfigs(long zone) {
        return ConfigManager2.getInstance().getConfig((int) zone, FunctionConfigParser.class);
    }

    /**
     * Asks for the function config of the zone to be announced (SortStrategyEvent) after each
     * config query.
     */
    public void setFlag(long zone) {
        flaggedFunctions.add(zone);
    }

    /**
     * After a config query: every strategy and every zone's scene config is announced, then the
     * waiting scenes update.
     */
    void onConfigsLoaded() {
        JsonObject strategies = strategies();
        if (strategies != null) {
            for (Map.Entry<String, JsonElement> strategy : strategies.entrySet()) {
                try {
                    EventBus.getDefault().post(new StrategyLoadedEvent2(strategy.getKey(),
                            AdStrategyInfo.parseStrategy(new JSONObject(strategy.getValue().toString()))));
                } catch (Exception e) {
                    Logger.w("ConfigManager", "strategy unreadable: " + e);
                }
            }
        }
        JsonElement scenes = ConfigManager2.raw("scenes");
        if (scenes != null && scenes.isJsonObject()) {
            for (Map.Entry<String, JsonElement> scene : scenes.getAsJsonObject().entrySet()) {
                try {
                    long zone = Long.parseLong(scene.getKey());
                    AdStrategy.CachedAd cachedAd = getCachedAd(zone);
                    if (cachedAd != null) {
                        EventBus.getDefault().post(new StrategyLoadedEvent(getStrategyKey(SCENE_TYPE, zone), cachedAd));
                    }
                } catch (NumberFormatException e) {
                    Logger.w("ConfigManager", "scene key unreadable: " + scene.getKey());
                }
            }
        }
        for (Long zone : flaggedFunctions) {
            EventBus.getDefault().post(new SortStrategyEvent(getFunctionConfigs(zone)));
        }
        AdStrategyRegistry.getInstance().notifyUpdate();
    }

    private static JsonObject strategies() {
        JsonElement strategies = ConfigManager2.raw("strategies");
        return strategies != null && strategies.isJsonObject() ? strategies.getAsJsonObject() : null;
    }
}
