package defaultpackage;

/**
 * A screen that holds an ExitAd, the full-screen ad of a scene (splash, tab switch, exit,
 * withdrawal...), and hears how it goes, each event with the ad's id or scene. Only onAdLoad is
 * heard by every such screen; the others are the names some screens give the ad failing, showing
 * and going, and do nothing unless the screen gives them a body.
 */
public interface AdListener2 {

    void onAdLoad(String adId);

    default void onAdError(String adId) {
    }

    default void onAdFailed(String adId) {
    }

    default void onAdShown(String adId) {
    }

    default void onTipShown(String adId) {
    }

    default void onAdVisibilityChanged(boolean visible) {
    }

    default void onAdClick() {
    }

    default void onAdReward(String adId) {
    }

    default void onAdClosed(String adId) {
    }

    default void onTipDismissed(String adId) {
    }

    default void onAdFinished(String adId) {
    }
}
