package defaultpackage;

import android.app.Activity;

/**
 * A host of the stepped reward ads (AdLoadController): it loads the ad of a step, shows it full
 * screen or in the screen's container, and moves to the next step.
 */
public interface AdHost {

    AdStrategy.CachedAd getCurrentAd();

    void clearAdCache();

    void loadAdDelayed(long delayMillis);

    boolean loadAd(Activity activity, int index);

    int getAdContentWidth(int index);

    int getAdWidth(int index);

    boolean showAd(Activity activity, int index, String cacheKey, DelayedTask callback);

    boolean loadAndShow(Activity activity, int index, boolean autoNext, boolean autoLoad, DelayedTask callback);

    /**
     * The names the red bag popups give loadAndShow.
     */
    default boolean loadAd(Activity activity, int index, boolean autoNext, boolean autoLoad, DelayedTask callback) {
        return loadAndShow(activity, index, autoNext, autoLoad, callback);
    }

    default boolean load(Activity activity, int index, boolean autoNext, boolean autoLoad, DelayedTask callback) {
        return loadAndShow(activity, index, autoNext, autoLoad, callback);
    }

    default boolean show(Activity activity, int index, boolean autoNext, boolean autoLoad, DelayedTask callback) {
        return loadAndShow(activity, index, autoNext, autoLoad, callback);
    }
}
