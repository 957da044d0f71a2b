package defaultpackage;

/**
 * The event sender's congestion control. Each level of LEVELS is {window length in ms, successes
 * in a row that lower the level, sends allowed in one window}; an overloaded server raises the
 * level. The level and the time it last changed are kept in the engine's preferences under the
 * prefix.
 */
public class RateLimiter {

    public static final long[][] LEVELS = {
            {60000L, 3L, 60L},
            {60000L, 3L, 10L},
            {300000L, 3L, 5L},
            {600000L, 3L, 1L},
    };

    public final String prefix;
    public final Engine.Config config;
    public int level;
    public int count;
    public int successCount;
    public long windowStart;
    public long lastChangeTime;

    public RateLimiter(String prefix, Engine.Config config) {
        this.prefix = prefix;
        this.config = config;
        level = Math.max(0, Math.min(LEVELS.length - 1, config.prefs.getInt(prefix + "downgrade_index", 0)));
        lastChangeTime = config.prefs.getLong(prefix + "downgrade_time", 0L);
    }

    public boolean isEnabled() {
        return true;
    }
}
