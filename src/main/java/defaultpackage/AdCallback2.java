package defaultpackage;

import android.content.Context;
import android.view.ViewGroup;

/**
 * A screen that shows the stepped reward ads of an AdLoadController: it gives the container the
 * inline steps show in (framed as a feed-ad screen's, AdContainerProvider3), and hears the ads
 * show, make their impression (the reward: the step's ad was seen), fail to load and close. The
 * names after the one the controller calls are the names screens give the same hook, here and in
 * AdListener; each default hands on to the next.
 */
public interface AdCallback2 extends AdContainerProvider3, AdListener {

    @Override
    ViewGroup getAdContainerView();

    default Context getContext() {
        ViewGroup container = getAdContainerView();
        return container != null ? container.getContext() : AppContext.getContext();
    }

    /**
     * How the inline ad shows (AdIntent.EXTRA_DISPLAY_MODE); 0 is the plain way.
     */
    default int getDisplayMode() {
        return 0;
    }

    @Override
    default int getLayoutId5() {
        return getLayoutId2();
    }

    default int getLayoutId2() {
        return getLayoutId3();
    }

    @Override
    default int[] getStyleParams() {
        return getViewMargins();
    }

    default int[] getViewMargins() {
        return getAdSizes();
    }

    default void onAdShow() {
        onAdShown();
    }

    default void onAdShown() {
    }

    default void onAdImpression(boolean shown, boolean rewarded, int step) {
        onAdReward(shown, rewarded, step);
    }

    default void onAdReward(boolean shown, boolean rewarded, int step) {
        onResult(shown, rewarded, step);
    }

    default void onAdLoadFailure(int step) {
        onAdFailed(step);
    }

    default void onAdFailed(int step) {
        onAdShowFailed(step);
    }

    default void onAdShowFailed(int step) {
        onAdError(step);
    }

    default void onStrategyLoad() {
    }
}
