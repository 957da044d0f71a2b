package defaultpackage;

/**
 * Hears an ad scene: what its strategy allows (onLoadResult, onStrategyLoad), its ads loading,
 * rendering, showing with their eCPM, being clicked, dismissed and closed. Every callback does
 * nothing unless overridden.
 */
public class AdEventListener {

    public void onLoadResult(boolean hasUnit) {
    }

    public void onStrategyLoad(boolean result) {
    }

    public void onAdLoadFinish(String cacheKey) {
    }

    public void onAdLoadFailure(String errorCode) {
    }

    public void onLoadFailed(String loadId) {
    }

    public void onRendered(String loadId) {
    }

    public void onAdShow(String cacheKey) {
    }

    public void onShown(String loadId, String placementId, String realUnitId, double ecpm, int bidding) {
    }

    public void onAdImpression(String cacheKey, String adUnitId, String source, double ecpm, int payType) {
    }

    public void onShowFailed(String reason) {
    }

    public void onEntered(String loadId) {
    }

    public void onClicked(String loadId) {
    }

    public void onAdClicked(String cacheKey) {
    }

    public void onDismissed(String loadId) {
    }

    public void onAdDismiss(String cacheKey) {
    }

    public void onAdClosed(String cacheKey) {
    }
}
