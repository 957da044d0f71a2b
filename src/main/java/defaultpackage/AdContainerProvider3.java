package defaultpackage;

import android.view.ViewGroup;

/**
 * A screen with a container for a feed ad (BottomAdView): it gives the container and hears the
 * ad get ready, show and close. Screens name a few of these members in their own way (the frame
 * layout, the margins, the ad shown or loaded); those names are here too, doing nothing unless the
 * screen gives them a body.
 */
public interface AdContainerProvider3 {

    ViewGroup getAdContainerView();

    default int[] getAdMargins() {
        return new int[]{0, 0, 0, 0};
    }

    /**
     * The layout the ad is framed in; 0 for none.
     */
    default int getContainerLayoutId() {
        return 0;
    }

    default void onAdReady() {
    }

    default void onAdVisibilityChanged(boolean visible, boolean isReady) {
    }

    default void onAdShow(boolean shown, boolean expanded) {
    }

    default void onAdClose() {
    }

    /**
     * The frame layout under another name; 0 for none.
     */
    default int getAdLayoutId() {
        return 0;
    }

    /**
     * The frame layout under another name; 0 for none.
     */
    default int getContentLayoutId() {
        return 0;
    }

    /**
     * The frame layout under another name; 0 for none.
     */
    default int getRootLayoutId() {
        return 0;
    }

    /**
     * The frame layout under another name; 0 for none.
     */
    default int getLayoutId5() {
        return 0;
    }

    /**
     * The margins under another name; null for none.
     */
    default int[] getAdLayoutConfig() {
        return null;
    }

    /**
     * The margins under another name; null for none.
     */
    default int[] getStyleParams() {
        return null;
    }

    /**
     * The ad is in place: the screen shows its container, with or without a backdrop.
     */
    default void showAdContainer(boolean withBackground, boolean closable) {
    }

    /**
     * The screen is shown for the first time, the moment to load its ads.
     */
    default void onFirstVisible() {
    }

    default void onAdLoaded() {
    }

    default void onAdStateChanged(boolean loading, boolean success) {
    }

    /**
     * A new ad replaces the one shown.
     */
    default void onAdRefresh() {
    }
}
