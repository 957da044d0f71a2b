package defaultpackage;

/**
 * The rate/count pair of a zone's scene config (the walk page's step rewards: a step count or a
 * number of minutes, and a daily limit). The values are carried by AdStrategy.CachedAd, which
 * ConfigManager.getCachedAd and StrategyLoadedEvent.getAd give.
 */
public final class StrategyConfig {

    private StrategyConfig() {
    }

    public interface Item {

        /** The scene's rate; 0 when not configured. */
        double getRate();

        /** The scene's count; 0 when not configured. */
        int getCount();
    }
}
