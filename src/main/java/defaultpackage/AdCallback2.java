package defaultpackage;

import android.content.Context;
import android.view.ViewGroup;

/**
 * A screen that shows the stepped reward ads of an AdLoadController: it gives the container the
 * inline steps show in, and hears the ads show, make their impression and close. It is a feed-ad
 * screen too (the container and its events come from AdContainerProvider3). The members after
 * onStrategyLoad are the names some screens give these events; they do nothing unless the screen
 * gives them a body.
 */
public interface AdCallback2 extends AdContainerProvider3 {

    @Override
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

    @Override
    default void onAdClose() {
    }

    default void onAdLoadFailure(int step) {
    }

    default void onStrategyLoad() {
    }

    /**
     * The frame layout of the inline ad; 0 for none.
     */
    default int getLayoutId2() {
        return 0;
    }

    /**
     * The margins of the inline ad; null for none.
     */
    default int[] getViewMargins() {
        return null;
    }

    default void onAdReward(boolean shown, boolean rewarded, int step) {
    }

    default void onAdShown() {
    }

    default void onAdFailed(int step) {
    }

    default void onAdShowFailed(int step) {
    }
}
