package defaultpackage;

/**
 * A red bag popup as the screen of its AdLoadController: it gives the container the inline ad
 * shows in and hears the stepped ads under its own names. An ad's impression reaches it as
 * onAdEvent and a step that fails to load as onStateChanged, both with the step (the last step,
 * 4, is the one a popup pays its reward on).
 */
public interface AdViewCallback extends AdCallback2 {

    /**
     * The margins of the inline ad.
     */
    int[] getMargins();

    void onAdEvent(boolean shown, boolean rewarded, int step);

    void onStateChanged(int step);

    /**
     * The popup has come into view.
     */
    void onFragmentVisible();

    default void onAdEvent(boolean shown, boolean rewarded) {
    }

    @Override
    default void onAdImpression(boolean shown, boolean rewarded, int step) {
        onAdEvent(shown, rewarded, step);
    }

    @Override
    default void onAdLoadFailure(int step) {
        onStateChanged(step);
    }
}
