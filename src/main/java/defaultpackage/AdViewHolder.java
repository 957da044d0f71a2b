package defaultpackage;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Shows a cached ad inline, in a screen's own container rather than full screen.
 */
public class AdViewHolder {

    private final Context context;
    private Intent intent;

    private AdViewHolder(Context context) {
        this.context = context;
    }

    public static AdViewHolder create(Context context, Object options) {
        return new AdViewHolder(context);
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    public String getCacheKey() {
        return intent == null ? null : intent.getStringExtra(AdIntent.EXTRA_CACHE_KEY);
    }

    /**
     * The ad (an AdInfo) this holder shows.
     */
    public Object getAdData() {
        return AdCacheManager.getInstance().getAd(getCacheKey());
    }

    /**
     * A frame holding the ad's view, marked in use; empty when the ad is gone.
     */
    public View createView(boolean matchWidth, boolean wrapHeight) {
        FrameLayout frame = new FrameLayout(context);
        frame.setLayoutParams(new ViewGroup.LayoutParams(matchWidth ? ViewGroup.LayoutParams.MATCH_PARENT
                : ViewGroup.LayoutParams.WRAP_CONTENT, wrapHeight ? ViewGroup.LayoutParams.WRAP_CONTENT
                : ViewGroup.LayoutParams.MATCH_PARENT));
        Object ad = getAdData();
        if (ad instanceof ViewProvider) {
            View view = ((ViewProvider) ad).getView();
            if (view != null) {
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                frame.addView(view);
                AdCacheManager.getInstance().setInUse(getCacheKey(), true);
            }
        }
        return frame;
    }
}
