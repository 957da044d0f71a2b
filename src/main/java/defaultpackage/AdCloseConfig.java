package defaultpackage;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The remote config that caps the ads of a day (day_limit, 0 for no cap) and names the rewarded
 * video's unit (video_ad_id). The cap counts only while enabled; refresh() reads the config again,
 * release() forgets it.
 */
public final class AdCloseConfig {

    private static final AdCloseConfig INSTANCE = new AdCloseConfig();

    private boolean enabled;
    private JsonObject config;

    private AdCloseConfig() {
    }

    public static AdCloseConfig getInstance() {
        return INSTANCE;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * The most ads a day may show; 0 when there is no cap or the cap is not enabled.
     */
    public Integer getLimit() {
        if (!enabled) {
            return 0;
        }
        if (config == null) {
            refresh();
        }
        return config != null && config.has("day_limit") ? config.get("day_limit").getAsInt() : 0;
    }

    /**
     * The config, read if it was not yet.
     */
    public AdCloseConfig getConfig() {
        if (config == null) {
            refresh();
        }
        return this;
    }

    /**
     * The unit of the rewarded video the config names (video_ad_id), or null.
     */
    public String getVideoAdId() {
        return config != null && config.has("video_ad_id") ? config.get("video_ad_id").getAsString() : null;
    }

    public static void refresh() {
        JsonElement json = ConfigManager2.raw("ad_close");
        INSTANCE.config = json != null && json.isJsonObject() ? json.getAsJsonObject() : null;
    }

    public static void release() {
        INSTANCE.config = null;
    }

    /**
     * Whether ads are off now (AdProvider.isAdClosed: blocked, the rate guide, or the day's cap).
     */
    public static boolean isClosed() {
        return AdProvider.isAdClosed();
    }

    /**
     * Keeps whether the user took the app's live wallpaper when it was offered.
     */
    public void setWallpaperSet(boolean set) {
        PrefsManager.getInstance().putBoolean("wallpaper_set", set);
    }

    /**
     * Whether the new user's withdraw-cash red bag is offered (new_cash 1).
     */
    public boolean isNewCashOn() {
        if (config == null) {
            refresh();
        }
        return config != null && config.has("new_cash") && config.get("new_cash").getAsInt() == 1;
    }

    public boolean isNewCshOn() {
        return isNewCashOn();
    }
}
