package defaultpackage;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 * The feed ad at the bottom of a screen: it loads the scene's native ad through an AdProvider and
 * puts it in the container the screen (its view, an AdContainerProvider3) gives; the screen hears
 * the ad get ready, show and close. refresh() loads a new one in its place.
 */
public class BottomAdView extends Presenter<AdContainerProvider3> {

    private final AdProvider provider;
    private Activity activity;
    private int width;
    private int contentWidth;
    private String shownId;
    private boolean paused;

    public BottomAdView(Activity activity, int widthDp, long zone, String scene, String service,
                        String channel, String position, String entrance) {
        super(activity);
        this.activity = activity;
        this.width = ScreenUtil.dipToPx(widthDp);
        provider = new AdProvider(0, zone, scene, service, channel);
        if (entrance != null) {
            provider.addEntrance(entrance);
        }
        provider.setListener(new AdEventListener() {
            @Override
            public void onRendered(String loadId) {
                place(loadId);
            }

            @Override
            public void onLoadFailed(String loadId) {
                if (getView() != null) {
                    getView().onAdVisibilityChanged(false, false);
                }
            }

            @Override
            public void onShown(String loadId, String placementId, String realUnitId, double ecpm, int bidding) {
                if (getView() != null) {
                    getView().onAdShow(true, false);
                }
            }

            @Override
            public void onDismissed(String loadId) {
                if (loadId.equals(shownId)) {
                    shownId = null;
                    clearContainer();
                    if (getView() != null) {
                        getView().onAdClose();
                    }
                }
            }
        });
    }

    public void setAdListener(AdContainerProvider3 listener) {
        attachView(listener);
    }

    /**
     * Loads an ad for the container, of the width given (and the width of its content).
     */
    public void load(Activity activity, int width, int contentWidth) {
        this.activity = activity;
        this.width = width;
        this.contentWidth = contentWidth;
        paused = false;
        provider.loadNativeAd(activity, 0);
    }

    public void loadAd(Activity activity, int width, int contentWidth) {
        load(activity, width, contentWidth);
    }

    public void show(Activity activity, int width, int contentWidth) {
        load(activity, width, contentWidth);
    }

    /**
     * Replaces the ad with a new one; nothing while paused or before the first load.
     */
    public void refresh() {
        if (activity == null || paused) {
            return;
        }
        reset();
        provider.loadNativeAd(activity, 0);
    }

    public void refreshAd() {
        refresh();
    }

    /**
     * Takes the ad away.
     */
    public void reset() {
        if (shownId != null) {
            String id = shownId;
            shownId = null;
            provider.cancelAd(id);
        }
        clearContainer();
    }

    public void pause() {
        paused = true;
    }

    public void stop() {
        paused = true;
    }

    @Override
    public void destroy() {
        reset();
        provider.release();
        activity = null;
        super.destroy();
    }

    private void place(String loadId) {
        AdContainerProvider3 screen = getView();
        ViewGroup container = screen == null ? null : screen.getAdContainerView();
        Object ad = AdCacheManager.getInstance().getAd(loadId);
        View adView = ad instanceof ViewProvider ? ((ViewProvider) ad).getView() : null;
        if (container == null || adView == null) {
            provider.cancelAd(loadId);
            return;
        }
        reset();
        shownId = loadId;
        if (adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        container.addView(adView);
        container.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(container, View.VISIBLE);
        AdCacheManager.getInstance().setInUse(loadId, true);
        screen.onAdReady();
        screen.onAdVisibilityChanged(true, true);
    }

    private void clearContainer() {
        AdContainerProvider3 screen = getView();
        ViewGroup container = screen == null ? null : screen.getAdContainerView();
        if (container != null) {
            container.removeAllViews();
        }
    }
}
