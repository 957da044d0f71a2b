package defaultpackage;

import android.view.ViewGroup;

/**
 * A screen with a container for a feed ad (BottomAdView): it gives the container and hears the
 * ad get ready, show and close.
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
}
