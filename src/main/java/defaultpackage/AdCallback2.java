package defaultpackage;

import android.content.Context;
import android.view.ViewGroup;

/**
 * A screen that shows the stepped reward ads of an AdLoadController: it gives the container the
 * inline steps show in, and hears the ads show, make their impression and close.
 */
public interface AdCallback2 {

    ViewGroup getAdContainerView();

    default Context getContext() {
        ViewGroup container = getAdContainerView();
        return container != null ? container.getContext() : AppContext.getContext();
    }

    /**
     * How the inline ad shows; 0 is the plain way.
     */
    default int getDisplayMode() {
        return 0;
    }

    default void onAdShow() {
    }

    default void onAdImpression(boolean shown, boolean rewarded, int step) {
    }

    default void onAdClose() {
    }

    default void onAdLoadFailure(int step) {
    }

    default void onStrategyLoad() {
    }
}
