package defaultpackage;

/**
 * A screen that hears an ExitAd's ad on screen: shown, clicked, dismissed.
 */
public interface ExitAdDisplayListener {

    default void onAdShown(String adId) {
    }

    default void onAdClicked(String adId) {
    }

    default void onAdDismiss() {
    }
}
