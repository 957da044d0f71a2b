package defaultpackage;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Where this install of the app came from: the distribution channel the manifest names (meta-data
 * CHANNEL), and the media source and campaign the device activation answered (kept across
 * restarts).
 */
public final class CampaignStore {

    private static final String STORE = "campaign";

    private CampaignStore() {
    }

    public static String getChannel() {
        Context context = AppContext.getContext();
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.getString("CHANNEL") != null) {
                return info.metaData.getString("CHANNEL");
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger.w("CampaignStore", "no package info: " + e);
        }
        return "";
    }

    /**
     * The media source and campaign the device activation attributed this install to.
     */
    public static void setMediaSource(String mediaSource) {
        PrefsManager.of(STORE).putString("mediaSource", mediaSource);
    }

    public static String getMediaSource() {
        return PrefsManager.of(STORE).getString("mediaSource", "");
    }

    public static void setCampaign(String campaign) {
        PrefsManager.of(STORE).putString("campaign", campaign);
    }
}
