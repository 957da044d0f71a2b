package defaultpackage;

/**
 * A screen with a bottom feed ad (BottomAdView, so it is an AdContainerProvider3) that names the
 * margins getAdSlots, and that hears its full-screen ad load, show and fail by the ad's id.
 */
public interface AdContainerHolder extends AdContainerProvider3 {

    int[] getAdSlots();

    @Override
    default int[] getStyleParams() {
        return getAdSlots();
    }

    void onAdLoad(String adId);

    void onAdShow(String adId);

    void onAdError(String adId);
}
