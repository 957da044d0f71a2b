package defaultpackage;

/**
 * The remote configs, each under its number. It keeps them as the last config query stored them.
 */
public final class ConfigManager2 {

    private static final ConfigManager2 INSTANCE = new ConfigManager2();

    private ConfigManager2() {
    }

    public static ConfigManager2 getInstance() {
        return INSTANCE;
    }

    /**
     * Brings the configs up to date with what is stored.
     */
    public void refresh() {
    }

    public void onActivityResumed() {
        refresh();
    }
}
