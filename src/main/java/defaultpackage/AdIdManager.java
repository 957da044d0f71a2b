package defaultpackage;

/**
 * The ad units the remote configs name for the app's scenes.
 */
public final class AdIdManager {

    private static final AdIdManager INSTANCE = new AdIdManager();

    private AdIdManager() {
    }

    public static AdIdManager getInstance() {
        return INSTANCE;
    }

    public AdIdManager getConfig() {
        return this;
    }

    /**
     * The idiom chest's rewarded video: the rewarded video unit of the ad-close config.
     */
    public String getQuizBoxVideoId() {
        return AdCloseConfig.getInstance().getConfig().getVideoAdId();
    }
}
