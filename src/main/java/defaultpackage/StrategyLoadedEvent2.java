package defaultpackage;

/**
 * Posted when the config query brings the strategy of a scene (its key is adType_zone).
 */
public class StrategyLoadedEvent2 {

    private final String key;
    private final AdStrategyInfo.AdConfigItem configItem;

    public StrategyLoadedEvent2(String key, AdStrategyInfo.AdConfigItem configItem) {
        this.key = key;
        this.configItem = configItem;
    }

    public String getKey() {
        return key;
    }

    public AdStrategyInfo.AdConfigItem getConfigItem() {
        return configItem;
    }
}
