/*
 * Banner ad adapter that builds a Baidu AdView for the placement and forwards its show, failure,
 * close and click events to the base wrapper's hooks. Loading hands the view to onAdLoaded as soon
 * as it is built. getView later exposes that stored object when it is a View. Destroying detaches
 * the view from its parent and drops the activity reference.
 */
package defaultpackage;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.baidu.mobads.sdk.api.AdView;
import com.baidu.mobads.sdk.api.AdViewListener;
import com.zentetec.common.ad.baidu.BdAdManager;

import org.json.JSONObject;

public class BaiduBannerAdapter extends BaseAdWrapper implements ViewProvider {

    /**
     * Context for the AdView; set to null in destroyInternal.
     */
    public Activity activity;

    public BaiduBannerAdapter(Activity activity, int position, int width, int height) {
        this.activity = activity;
    }

    public BaiduBannerAdapter(Activity activity, int position) {
        this.activity = activity;
    }

    @Override
    public void destroyInternal(Object adObject) {
        // Only View objects are detached; any other ad object is left alone, but the activity is
        // cleared in every case.
        if (adObject instanceof View) {
            View view = (View) adObject;
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
        }
        activity = null;
    }

    @Override
    public void loadInternal() {
        // When the SDK is not initialized, the adapter reports an error and returns without
        // creating a view.
        if (!BdAdManager.getInstance().isInitialized()) {
            onAdError(StringDecoder.decode(""));
            return;
        }
        // 创建广告View
        AdView adView = new AdView(activity, mPlacementId);
        // onAdSwitch and onAdReady are ignored; showing counts as an impression, and failure
        // passes the SDK's reason to onAdError.
        adView.setListener(new AdViewListener() {

            @Override
            public void onAdSwitch() {
            }

            @Override
            public void onAdShow(JSONObject info) {
                onAdImpression();
            }

            @Override
            public void onAdReady(AdView adView) {
            }

            @Override
            public void onAdFailed(String reason) {
                onAdError(reason);
            }

            @Override
            public void onAdClose(JSONObject arg0) {
                BaiduBannerAdapter.this.onAdClose();
            }

            @Override
            public void onAdClick(JSONObject info) {
                BaiduBannerAdapter.this.onAdClicked();
            }
        });
        // Loaded is reported right after construction, without waiting for the listener's
        // onAdReady.
        onAdLoaded(adView);
    }

    @Override
    public String sdkName() {
        return StringDecoder.decode("");
    }

    @Override
    public int getAdType() {
        // Fixed type code 150 identifies this wrapper's ad kind.
        return 150;
    }

    @Override
    public View getView() {
        // Returns null when no View-typed ad object is stored, for example before loading or after
        // a non-View object is set.
        if (mAdObject instanceof View) {
            return (View) mAdObject;
        }
        return null;
    }


}
