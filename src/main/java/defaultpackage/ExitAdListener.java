package defaultpackage;

/**
 * A screen that asks an ExitAd for its full-screen ad and hears how the load goes.
 */
public interface ExitAdListener {

    /**
     * True keeps the ExitAd from loading at all.
     */
    default boolean isAdDisabled() {
        return false;
    }

    default void onAdLoadStart() {
    }

    default void onAdLoad(String adId) {
    }

    /**
     * The ad has been shown and closed, or none could show.
     */
    default void onSplashAdFinished() {
    }
}
