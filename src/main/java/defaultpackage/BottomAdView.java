package defaultpackage;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 * The feed ad at the bottom of a screen: it loads the scene's native ad (the strategy of the ad
 * type in the zone) through an AdProvider and puts it in the container the screen (its view, an
 * AdContainerProvider3) gives, in the screen's frame layout with its margins, the size the screen
 * asks for (load, setSize); the screen hears the ad get ready and in place, close, and be
 * replaced. refresh() loads a new one in its place.
 */
public class BottomAdView extends Presenter<AdContainerProvider3> {

    private final AdProvider provider;
    private Activity activity;
    /** The width and height of the ad in dp; 0 until the screen gives them. */
    private int width;
    private int height;
    private String shownId;
    private boolean paused;

    public BottomAdView(Activity activity, int adType, long zone, String scene, String service,
                        String channel, String position, String entrance) {
        super(activity);
        this.activity = activity;
        provider = new AdProvider(adType, zone, scene, service, channel);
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
     * The size of the ads to come, in dp.
     */
    public void setSize(Activity activity, int width, int height) {
        this.activity = activity;
        this.width = width;
        this.height = height;
    }

    /**
     * setSize with the size in pixels.
     */
    public void setAdSize(Activity activity, int width, int height) {
        setSize(activity, ScreenUtil.px2dp(width), ScreenUtil.px2dp(height));
    }

    /**
     * Loads an ad for the container, of the size given in dp.
     */
    public void load(Activity activity, int width, int height) {
        setSize(activity, width, height);
        paused = false;
        provider.loadNativeAd(activity, 0);
    }

    public void loadAd(Activity activity, int width, int height) {
        load(activity, width, height);
    }

    public void show(Activity activity, int width, int height) {
        load(activity, width, height);
    }

    /**
     * Replaces the ad with a new one; nothing while paused or once destroyed.
     */
    public void refresh() {
        if (activity == null || paused) {
            return;
        }
        reset();
        if (getView() != null) {
            getView().onAdRefresh();
        }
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

    /**
     * Puts the ad in the screen's container: in the screen's frame, with its margins, width dp
     * wide and height dp high; then the screen shows it.
     */
    private void place(String loadId) {
        AdContainerProvider3 screen = getView();
        ViewGroup container = screen == null ? null : screen.getAdContainerView();
        if (container == null) {
            provider.cancelAd(loadId);
            return;
        }
        reset();
        ViewGroup frame = AdViewHolder.inflateFrame(container.getContext(), screen.getContainerLayoutId(), 0);
        if (!AdCacheManager.getInstance().placeAd(loadId, frame,
                AdViewHolder.adParams(frame, screen.getAdMargins(), height))) {
            provider.cancelAd(loadId);
            return;
        }
        shownId = loadId;
        container.addView(frame, new FrameLayout.LayoutParams(width > 0 ? ScreenUtil.dp2px(width)
                : ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL));
        container.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(container, View.VISIBLE);
        screen.onAdReady();
        screen.onAdVisibilityChanged(true, true);
        screen.onAdShow(true, false);
    }

    private void clearContainer() {
        AdContainerProvider3 screen = getView();
        ViewGroup container = screen == null ? null : screen.getAdContainerView();
        if (container != null) {
            container.removeAllViews();
        }
    }
}
