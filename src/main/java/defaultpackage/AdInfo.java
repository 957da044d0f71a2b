package defaultpackage;

/**
 * One ad source: an ad network's ad of one form (splash, banner...) for a placement id.
 * load(placementId) asks the network for an ad through loadInternal(); the subclass reports back
 * through onAdLoaded(adObject) or onAdError, then onAdImpression, onAdClicked and onAdClose, which
 * reach the AdLoadListener set on the source. destroy() releases the network's ad.
 */
public abstract class AdInfo {

    public String mPlacementId;
    public Object mAdObject;
    public double myEcpm;
    public String priority;
    public AdLoadListener listener;

    public abstract String sdkName();

    public abstract int getAdType();

    public abstract void loadInternal();

    public abstract void destroyInternal(Object adObject);

    public void setListener(AdLoadListener listener) {
        this.listener = listener;
    }

    public void load(String placementId) {
        mPlacementId = placementId;
        mAdObject = null;
        if (listener != null) {
            listener.onAdRequested();
        }
        loadInternal();
    }

    public void destroy() {
        destroyInternal(mAdObject);
        mAdObject = null;
    }

    public String getPlacementId() {
        return mPlacementId;
    }

    /**
     * The eCPM the network reported for the shown ad; 0 when it reports none.
     */
    public double getRealEcpm() {
        return 0;
    }

    /**
     * The eCPM the config expects of this source.
     */
    public double getMyEcpm() {
        return myEcpm;
    }

    public void setMyEcpm(double ecpm) {
        this.myEcpm = ecpm;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public void onAdLoaded(Object adObject) {
        mAdObject = adObject;
        if (listener != null) {
            listener.onAdLoaded(this);
        }
    }

    public void onAdError(String errorMsg) {
        if (listener != null) {
            listener.onAdFailed(this, errorMsg);
        }
    }

    public void onAdImpression() {
        if (listener != null) {
            listener.onAdDisplayed(this);
        }
    }

    public void onAdClicked() {
        if (listener != null) {
            listener.onAdTapped(this);
        }
    }

    public void onAdClose() {
        if (listener != null) {
            listener.onAdClosed();
        }
    }

    /**
     * The user turned the ad away: it closes.
     */
    public void onAdDislikeSelect() {
        onAdClose();
    }

    public void onDownloadStart() {
        Logger.d("AdInfo", "download started " + mPlacementId);
    }

    public void onAdDownloadFinished() {
        Logger.d("AdInfo", "download finished " + mPlacementId);
    }

    public void onAdInstall() {
        Logger.d("AdInfo", "installed " + mPlacementId);
    }
}
