package defaultpackage;

/**
 * Whether the ad statistics log (AdStatsLog) writes: only in a debug build.
 */
public final class LogConfig {

    private LogConfig() {
    }

    public static boolean isEnabled() {
        return DebugConfig.isDebug();
    }
}
