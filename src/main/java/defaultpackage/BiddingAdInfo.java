package defaultpackage;

import android.view.View;

/**
 * An ad source whose network reports, once the ad shows, which network and unit really served it
 * (mRealSource, mRealUnitId, mCstmName), at what eCPM (mRealEcpm) and how it was bought
 * (mBidding). getView() is the view the ad shows in.
 */
public abstract class BiddingAdInfo extends AdInfo implements ViewProvider {

    public String mRealSource;
    public String mRealUnitId;
    public String mCstmName;
    public double mRealEcpm;
    public int mBidding;

    @Override
    public abstract View getView();

    @Override
    public double getRealEcpm() {
        return mRealEcpm;
    }

    public int getBidding() {
        return mBidding;
    }

    public String getRealUnitId() {
        return mRealUnitId;
    }

    /**
     * How the user acts on the ad (4: download an app); 0 when unknown.
     */
    public int getActionType() {
        return 0;
    }

    /**
     * The whole seconds a request took, as a statistic value such as "3s"; empty for none.
     */
    public static String getTimeStatistic(long millis) {
        return millis <= 0 ? "" : (millis / 1000) + "s";
    }
}
