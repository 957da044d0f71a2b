package defaultpackage;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ui.BackgroundAlphaView;
import com.ui.LinePathAnimLayout;

/**
 * Shows a cached ad inline, in a screen's own container rather than full screen, laid out as its
 * intent (AdIntent) asks. The static helpers frame an ad's view the same way for every holder of
 * a screen's ad (this one, BottomAdView, the ad dialogs and the full-screen host).
 */
public class AdViewHolder {

    /**
     * The show type of an ad that shows inline in a screen.
     */
    public static final int SHOW_TYPE_INLINE = 2;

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
     * The ad in its frame, marked in use; the frame is empty when the ad is gone. An inline show
     * (EXTRA_INLINE, or the inline show type) is framed in the screen's layout with its margins;
     * the ad is EXTRA_HEIGHT dp high (as high as it is for 0), in the intent's display mode.
     */
    public View createView(boolean matchWidth, boolean wrapHeight) {
        boolean inline = intent.getBooleanExtra(AdIntent.EXTRA_INLINE, false)
                || intent.getIntExtra(AdIntent.EXTRA_SHOW_TYPE, 0) == SHOW_TYPE_INLINE;
        ViewGroup frame = inflateFrame(context, inline ? intent.getIntExtra(AdIntent.EXTRA_LAYOUT_ID, 0) : 0,
                intent.getIntExtra(AdIntent.EXTRA_DISPLAY_MODE, 0));
        frame.setLayoutParams(new ViewGroup.LayoutParams(matchWidth ? ViewGroup.LayoutParams.MATCH_PARENT
                : ViewGroup.LayoutParams.WRAP_CONTENT, wrapHeight ? ViewGroup.LayoutParams.WRAP_CONTENT
                : ViewGroup.LayoutParams.MATCH_PARENT));
        AdCacheManager.getInstance().placeAd(getCacheKey(), frame, adParams(frame,
                inline ? intent.getIntArrayExtra(AdIntent.EXTRA_MARGINS) : null,
                intent.getIntExtra(AdIntent.EXTRA_HEIGHT, 0)));
        return frame;
    }

    /**
     * The frame an ad's view goes in: the layout frameLayout, whose root holds the ad (a plain
     * frame for 0), running the display mode's animation: 11 a line around the frame (the frame is
     * a LinePathAnimLayout when the layout gives none), 12 a breathing background under the ad.
     */
    public static ViewGroup inflateFrame(Context context, int frameLayout, int displayMode) {
        ViewGroup frame;
        if (frameLayout != 0) {
            frame = (ViewGroup) LayoutInflater.from(context).inflate(frameLayout, null, false);
        } else if (displayMode == 11) {
            frame = new LinePathAnimLayout(context);
        } else {
            frame = new FrameLayout(context);
        }
        if (displayMode == 11 && frame instanceof LinePathAnimLayout) {
            ((LinePathAnimLayout) frame).startAnim();
        } else if (displayMode == 12) {
            BackgroundAlphaView background = new BackgroundAlphaView(context);
            frame.addView(background, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            background.startAnim();
        }
        return frame;
    }

    /**
     * How an ad's view sits in its frame: as wide as the frame, heightDp high (as high as it is
     * for 0), with the margins in dp (left, top, right, bottom), and the fifth value, when there
     * is one, as the corner radius of a LinePathAnimLayout frame.
     */
    public static FrameLayout.LayoutParams adParams(ViewGroup frame, int[] margins, int heightDp) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                heightDp > 0 ? ScreenUtil.dp2px(heightDp) : ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER);
        if (margins != null && margins.length >= 4) {
            params.setMargins(ScreenUtil.dp2px(margins[0]), ScreenUtil.dp2px(margins[1]),
                    ScreenUtil.dp2px(margins[2]), ScreenUtil.dp2px(margins[3]));
        }
        if (margins != null && margins.length >= 5 && frame instanceof LinePathAnimLayout) {
            ((LinePathAnimLayout) frame).setRadius(ScreenUtil.dp2px(margins[4]));
        }
        return params;
    }
}
