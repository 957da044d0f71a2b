package defaultpackage;

/**
 * Posted for every zone's scene config when the config query brings the configs; its key is
 * 199_zone (ConfigManager.getStrategyId(199, zone)).
 */
public class StrategyLoadedEvent {

    private final String key;
    private final AdStrategy.CachedAd ad;

    public StrategyLoadedEvent(String key, AdStrategy.CachedAd ad) {
        this.key = key;
        this.ad = ad;
    }

    public String getKey() {
        return key;
    }

    public String getStrategyId() {
        return key;
    }

    public AdStrategy.CachedAd getAd() {
        return ad;
    }

    public AdStrategy.CachedAd getStrategy() {
        return ad;
    }
}
