package defaultpackage;

/**
 * Hears what happens to an ad source (AdInfo): its request, load or failure, its impression,
 * clicks and close. Every callback does nothing unless overridden.
 */
public interface AdLoadListener {

    default void onAdRequested() {
    }

    default void onAdLoaded(AdInfo adInfo) {
    }

    default void onAdCached(AdInfo adInfo) {
    }

    default void onAdReady(AdInfo adInfo) {
    }

    default void onAdFailed(AdInfo adInfo, String errorMsg) {
    }

    default void onAdShown() {
    }

    default void onAdDisplayed(AdInfo adInfo) {
    }

    default void onAdExposed() {
    }

    default void onAdClicked() {
    }

    default void onAdTapped(AdInfo adInfo) {
    }

    default void onAdClosed() {
    }

    default void onRenderSuccess() {
    }

    default void onSkippedVideo() {
    }

    default void onVideoComplete() {
    }

    default void onRewardVerified() {
    }
}
