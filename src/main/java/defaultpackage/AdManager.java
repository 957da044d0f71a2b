package defaultpackage;

import android.app.Activity;
import android.content.Context;

import com.zentetec.common.utils.thread.ThreadPool;

import java.lang.ref.WeakReference;

/**
 * The full-screen ad of a scene, shown over an activity: the app-wide one (getInstance()) is the
 * interstitial of the red-bag and cash flows (zone "get_money", scene "redEnvelope"). It is built
 * on ExitAd: preload/loadAd load the ad, showAd/start show it over the activity at once when it
 * waits, or as soon as it arrives within WAIT_MS; stop() drops a show still waiting for its ad
 * (the ad stays for the next show).
 */
public class AdManager {

    /** How long a show waits for its ad to arrive. */
    private static final long WAIT_MS = 8000L;

    private static final AdManager INSTANCE = new AdManager(1L << 17, "redEnvelope", "interstitial", false);

    private final long zone;
    private final String scene;
    private final String service;
    private final boolean oneShot;
    private Context context;
    private WeakReference<Activity> attached;
    private ExitAd exitAd;
    private WeakReference<Activity> waiting;
    private boolean shown;
    private final Runnable waitOver = new Runnable() {
        @Override
        public void run() {
            if (waiting != null) {
                waiting = null;
                releaseIfDone();
            }
        }
    };

    AdManager(long zone, String scene, String service, boolean oneShot) {
        this.zone = zone;
        this.scene = scene;
        this.service = service;
        this.oneShot = oneShot;
    }

    public static AdManager getInstance() {
        return INSTANCE;
    }

    /**
     * Remembers the context the ad is built with; an activity is also the one shows fall back to.
     */
    public void init(Context context) {
        if (context == null) {
            return;
        }
        this.context = context.getApplicationContext();
        if (context instanceof Activity) {
            attachActivity((Activity) context);
        }
    }

    /**
     * Remembers the activity the ad shows over when a call gives none.
     */
    public void attachActivity(Activity activity) {
        if (activity != null) {
            attached = new WeakReference<>(activity);
            if (context == null) {
                context = activity.getApplicationContext();
            }
        }
    }

    /**
     * Loads the ad to show later, unless one waits already.
     */
    public void preload(Activity activity) {
        Activity host = host(activity);
        if (host != null) {
            exitAd().preload(host);
        }
    }

    public void loadAd(Activity activity) {
        preload(activity);
    }

    /**
     * Shows the ad over the activity: now when it waits, else once it has loaded.
     */
    public void showAd(Activity activity) {
        show(activity, 1);
    }

    /**
     * Begins showing for the activity: the ad shows over it now or once loaded, until stop().
     */
    public void start(Activity activity) {
        attachActivity(activity);
        showAd(activity);
    }

    /**
     * Ends showing: a show still waiting for its ad is dropped.
     */
    public void stop() {
        ThreadPool.removeUITaskCallbacks(waitOver);
        waiting = null;
    }

    /**
     * Shows the ad over the activity. With mode 1 a missing ad is loaded and shown once it
     * arrives; with 0 only an ad that waits already shows.
     */
    public void show(Activity activity, int mode) {
        Activity host = host(activity);
        if (host == null || host.isFinishing()) {
            return;
        }
        ExitAd ad = exitAd();
        if (ad.isReady(host)) {
            stop();
            display(host);
            return;
        }
        if (mode != 1 || AdProvider.isAdClosed()) {
            releaseIfDone();
            return;
        }
        waiting = new WeakReference<>(host);
        ThreadPool.removeUITaskCallbacks(waitOver);
        ThreadPool.runUITask(waitOver, WAIT_MS);
        ad.preload(host);
    }

    private void display(Activity host) {
        shown = false;
        if (!exitAd().show(host, null)) {
            releaseIfDone();
        }
    }

    private Activity host(Activity activity) {
        if (activity != null) {
            return activity;
        }
        return attached == null ? null : attached.get();
    }

    private ExitAd exitAd() {
        if (exitAd == null) {
            Context base = context != null ? context : AppContext.getContext();
            exitAd = new ExitAd(base, 0, zone, scene, service, null, null);
            exitAd.setListener(new Listener());
        }
        return exitAd;
    }

    /**
     * A one-shot manager (AdManagerFactory.createAd) lets its ad go once it has nothing to show.
     */
    private void releaseIfDone() {
        if (oneShot && exitAd != null) {
            exitAd.destroy();
            exitAd = null;
            waiting = null;
        }
    }

    private class Listener implements ExitAdListener, ExitAdDisplayListener {

        @Override
        public void onAdLoad(String adId) {
            Activity host = waiting == null ? null : waiting.get();
            stop();
            if (host != null && !host.isFinishing()) {
                display(host);
            } else {
                releaseIfDone();
            }
        }

        @Override
        public void onAdShown(String adId) {
            shown = true;
        }

        @Override
        public void onSplashAdFinished() {
            if (shown) {
                shown = false;
                releaseIfDone();
            }
        }
    }
}
