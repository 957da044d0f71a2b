package defaultpackage;

/**
 * Hears one load of AdCacheManager: the ad it loaded, its impression, clicks and dismissal, or
 * the failure of every source. Every callback does nothing unless overridden.
 */
public abstract class AdListenerBase {

    public void onAdLoaded(AdInfo adInfo) {
    }

    public void onRenderSuccess() {
    }

    public void onAdShown(AdInfo adInfo) {
    }

    public void onAdShowFailed(AdInfo adInfo, String reason) {
    }

    public void onAdEntered(AdInfo adInfo) {
    }

    public void onAdClicked(AdInfo adInfo) {
    }

    public void onAdDismissed(AdInfo adInfo) {
    }

    public void onAdLoadFailed() {
    }
}
