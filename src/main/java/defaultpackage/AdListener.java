package defaultpackage;

/**
 * A red bag screen (the rain, the video page, the popups) that shows ads and reports the user's
 * behaviour through a UserBehaviorReporter. The members are the names these screens give the ad
 * frame and the ad's events; AdCallback2, through which the ads reach such a screen, hands its
 * hooks on to them.
 */
public interface AdListener {

    /**
     * The margins of the ad; null for none.
     */
    default int[] getMarginsArray() {
        return null;
    }

    /**
     * The margins of the ad; null for none.
     */
    default int[] getAdSizes() {
        return getMarginsArray();
    }

    /**
     * The frame layout of the ad; 0 for none.
     */
    default int getLayoutId3() {
        return 0;
    }

    default void onAdLoaded(int action, int step, int tag, boolean success) {
    }

    default void onAdResult(boolean shown, boolean rewarded, int step) {
    }

    default void onResult(boolean shown, boolean rewarded, int step) {
        onAdResult(shown, rewarded, step);
    }

    default void onAdError(int code) {
    }

    default void onAdPause() {
    }

    /**
     * The red bag failed; true when the screen has dealt with it.
     */
    default boolean onRedBagError(int code) {
        return false;
    }
}
