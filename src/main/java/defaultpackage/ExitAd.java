package defaultpackage;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.components.Nasa;
import com.zentetec.xy.R;

/**
 * A full-screen ad of one scene (splash, tab switch, exit...): it loads the scene's ad through an
 * AdProvider, which applies the scene's strategy and limits, and shows it over the screen (Nasa).
 * show(activity, task) shows the ad now if one waits, or loads one and shows it as soon as it is
 * ready; the task completes when the ad closes or no ad can show. show returns false when no ad
 * will show, and then the task is not completed: the caller goes on by itself.
 */
public class ExitAd extends Presenter<Object> {

    private final AdProvider provider;
    private ExitAdListener listener;
    private DelayedTask pending;
    private Activity showOn;
    private String readyId;
    private boolean unlocked = true;

    public ExitAd(Activity activity, long zone, String scene, String service) {
        this(activity, 0, zone, scene, service, null, null);
    }

    public ExitAd(Activity activity, long zone, String scene, String service, String channel, String entrance) {
        this(activity, 0, zone, scene, service, channel, entrance);
    }

    public ExitAd(Fragment fragment, long zone, String scene, String service, String channel, String entrance) {
        this(fragment.getContext(), 0, zone, scene, service, channel, entrance);
    }

    public ExitAd(Context context, int adType, long zone, String scene, String service, String channel, String entrance) {
        super(context);
        provider = new AdProvider(adType, zone, scene, service, channel);
        if (entrance != null) {
            provider.addEntrance(entrance);
        }
        provider.setListener(new AdEventListener() {
            @Override
            public void onRendered(String loadId) {
                readyId = loadId;
                if (listener != null) {
                    listener.onAdLoad(loadId);
                }
                Activity activity = showOn;
                showOn = null;
                if (activity != null && !display(activity)) {
                    finish();
                }
            }

            @Override
            public void onLoadFailed(String loadId) {
                if (showOn != null) {
                    showOn = null;
                    finish();
                }
            }

            @Override
            public void onShown(String loadId, String placementId, String realUnitId, double ecpm, int bidding) {
                if (listener instanceof ExitAdDisplayListener) {
                    ((ExitAdDisplayListener) listener).onAdShown(placementId);
                }
            }

            @Override
            public void onClicked(String loadId) {
                if (listener instanceof ExitAdDisplayListener) {
                    ((ExitAdDisplayListener) listener).onAdClicked(loadId);
                }
            }

            @Override
            public void onDismissed(String loadId) {
                if (loadId.equals(readyId)) {
                    readyId = null;
                }
                if (listener instanceof ExitAdDisplayListener) {
                    ((ExitAdDisplayListener) listener).onAdDismiss();
                }
                finish();
            }
        });
    }

    public void setListener(ExitAdListener listener) {
        this.listener = listener;
    }

    /**
     * Whether tapping may load an ad and wait for it (true by default); when locked, an ad shows
     * only if one already waits.
     */
    public void setUnlock(boolean unlocked) {
        this.unlocked = unlocked;
    }

    public boolean isReady(Activity activity) {
        return readyId != null && AdCacheManager.getInstance().hasCachedAd(readyId, null);
    }

    /**
     * Loads the scene's ad to show later, unless one waits already.
     */
    public void preload(Activity activity) {
        if (isReady(activity) || (listener != null && listener.isAdDisabled())) {
            return;
        }
        if (listener != null) {
            listener.onAdLoadStart();
        }
        provider.loadFullscreenAd(activity, R.layout.commercialize_ad_full_screen);
    }

    public void load(Activity activity) {
        preload(activity);
    }

    public void loadAd(Activity activity) {
        preload(activity);
    }

    /**
     * After a show: loads the next ad, as preload.
     */
    public void recordShow(Activity activity) {
        preload(activity);
    }

    public boolean show(Activity activity, DelayedTask task) {
        if (activity == null || activity.isFinishing() || AdProvider.isAdClosed()) {
            return false;
        }
        if (isReady(activity)) {
            pending = task;
            return display(activity);
        }
        if (!unlocked || (listener != null && listener.isAdDisabled())) {
            return false;
        }
        if (listener != null) {
            listener.onAdLoadStart();
        }
        pending = task;
        showOn = activity;
        if (!provider.loadFullscreenAd(activity, R.layout.commercialize_ad_full_screen)) {
            showOn = null;
            pending = null;
            return false;
        }
        return true;
    }

    public boolean showAd(Activity activity, DelayedTask task) {
        return show(activity, task);
    }

    public boolean tryShow(Activity activity, DelayedTask task) {
        return show(activity, task);
    }

    public boolean loadAndShow(Activity activity, DelayedTask task) {
        return show(activity, task);
    }

    private boolean display(Activity activity) {
        return new AdIntent.Builder(activity, Nasa.class)
                .setCacheKey(readyId)
                .setFullScreen(true)
                .setStatistic(provider.copyStatisticBuilder())
                .show(AdCacheManager.getInstance().getAd(readyId));
    }

    private void finish() {
        DelayedTask task = pending;
        pending = null;
        if (listener != null) {
            listener.onSplashAdFinished();
        }
        if (task != null) {
            task.onComplete();
        }
    }

    @Override
    public void destroy() {
        provider.release();
        showOn = null;
        pending = null;
        super.destroy();
    }
}
