package defaultpackage;

/**
 * A red bag popup as the screen of its AdLoadController: it gives the container the inline ad
 * shows in, its margins under the name getMargins, and hears the stepped ads under its own names.
 * An ad's impression reaches it as onAdEvent (with the step, and without it) and a step that
 * fails to load as onStateChanged, with the step (the last step, 4, is the one a popup pays its
 * reward on).
 */
public interface AdViewCallback extends AdCallback2 {

    int[] getMargins();

    void onAdEvent(boolean shown, boolean rewarded, int step);

    void onStateChanged(int step);

    default void onAdEvent(boolean shown, boolean rewarded) {
    }

    @Override
    default int[] getAdSizes() {
        return getMargins();
    }

    @Override
    default void onAdResult(boolean shown, boolean rewarded, int step) {
        onAdEvent(shown, rewarded, step);
        onAdEvent(shown, rewarded);
    }

    @Override
    default void onAdError(int step) {
        onStateChanged(step);
    }
}
