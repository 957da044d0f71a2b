package defaultpackage;

import android.view.ViewGroup;

/**
 * A screen with a container for a feed ad (BottomAdView): it gives the container, the layout the
 * ad is framed in and the ad's margins, and hears the ad get ready, show, close and be replaced.
 * Screens name some of these hooks in their own way; the ad layer calls the first name of each,
 * whose default hands on to the next name, so the one a screen writes is the one that runs.
 */
public interface AdContainerProvider3 {

    ViewGroup getAdContainerView();

    /**
     * The layout the ad is framed in, its root holding the ad; 0 for none.
     */
    default int getContainerLayoutId() {
        return getAdLayoutId();
    }

    default int getAdLayoutId() {
        return getContentLayoutId();
    }

    default int getContentLayoutId() {
        return getRootLayoutId();
    }

    default int getRootLayoutId() {
        return getLayoutId5();
    }

    default int getLayoutId5() {
        return 0;
    }

    /**
     * The ad's margins in its frame, in dp: left, top, right, bottom, then the frame's corner
     * radius; null for none.
     */
    default int[] getAdMargins() {
        return getAdLayoutConfig();
    }

    default int[] getAdLayoutConfig() {
        return getStyleParams();
    }

    default int[] getStyleParams() {
        return null;
    }

    /**
     * The ad is ready in its frame.
     */
    default void onAdReady() {
        onAdLoaded();
    }

    default void onAdLoaded() {
    }

    /**
     * The load's outcome: the ad is in the container, or none came.
     */
    default void onAdVisibilityChanged(boolean visible, boolean isReady) {
        onAdStateChanged(false, isReady);
    }

    default void onAdStateChanged(boolean loading, boolean success) {
    }

    /**
     * The ad is in place: the screen shows its container, with or without a backdrop.
     */
    default void onAdShow(boolean shown, boolean expanded) {
        showAdContainer(shown, expanded);
    }

    default void showAdContainer(boolean withBackground, boolean closable) {
    }

    default void onAdClose() {
    }

    /**
     * A new ad replaces the one shown.
     */
    default void onAdRefresh() {
    }
}
