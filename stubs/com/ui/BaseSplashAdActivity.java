package com.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for BaseSplashAdActivity of the maker's ad SDK (not available here): the splash
 * screen's base. onCreate sets the content view from getLayoutId() and calls init().
 * loadSplashAd() loads a splash ad for the first network of getAdUnitIds() (pairs of network name
 * and unit id) that has a unit id, and shows it over the screen in a Bas: a coloured box with the
 * word 广告 and the network's name, and a skip button. It reports through the hooks: onAdLoadStart,
 * onAdLoad, onAdVisibilityChanged(true), onAdShown, onAdClicked on a tap, and at the end
 * onAdSkipped (skip button) or onAdDismiss (after getTimeoutMs(), 5 s when that is 0 or less),
 * followed by dismissSplashAd() and onSplashAdFinished(). dismissSplashAd() takes the ad off the
 * screen (onAdVisibilityChanged(false)) and stops its timer.
 */
public abstract class BaseSplashAdActivity extends AppCompatActivity {

    private static final long DEFAULT_SHOW_MILLIS = 5000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable showTimer = new Runnable() {
        @Override
        public void run() {
            onAdDismiss();
            endSplashAd();
        }
    };
    private Bas splashView;
    private boolean splashLoading;

    public abstract int getLayoutId();

    /**
     * Pairs of network name and unit id, in the order they are tried.
     */
    public abstract String[] getAdUnitIds();

    public abstract boolean isAdDisabled();

    /**
     * How long the splash ad stays on screen; 0 or less means 5 s.
     */
    public abstract long getTimeoutMs();

    public abstract void onAdLoadStart();

    public abstract void onAdLoad(String adId);

    public abstract void onAdShown(String adId);

    public abstract void onAdClicked(String adId);

    public abstract void onAdSkipped();

    public abstract void onAdDismiss();

    public abstract void onAdVisibilityChanged(boolean isVisible);

    public abstract void onSplashAdFinished();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        init();
    }

    /**
     * Called once the content view is set; the splash screen starts its work here.
     */
    public void init() {
    }

    /**
     * Does nothing while ads are disabled, while a splash ad loads or shows, or when no network
     * has a unit id. The ad is loaded asynchronously, on the next turn of the main looper.
     */
    public void loadSplashAd() {
        if (isAdDisabled() || splashLoading || splashView != null) {
            return;
        }
        String[] ids = getAdUnitIds();
        String network = null;
        String unitId = null;
        for (int i = 0; ids != null && i + 1 < ids.length; i += 2) {
            if (!TextUtils.isEmpty(ids[i + 1])) {
                network = ids[i];
                unitId = ids[i + 1];
                break;
            }
        }
        if (unitId == null) {
            return;
        }
        splashLoading = true;
        onAdLoadStart();
        final String loadedNetwork = network;
        final String loadedUnitId = unitId;
        handler.post(new Runnable() {
            @Override
            public void run() {
                splashLoading = false;
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                onAdLoad(loadedUnitId);
                showSplashAd(loadedNetwork, loadedUnitId);
            }
        });
    }

    /**
     * Takes the splash ad off the screen; does nothing when none shows.
     */
    public void dismissSplashAd() {
        handler.removeCallbacks(showTimer);
        if (splashView == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) splashView.getParent();
        if (parent != null) {
            parent.removeView(splashView);
        }
        splashView = null;
        onAdVisibilityChanged(false);
    }

    /**
     * Runs the task on the main thread after the delay, unless the activity is destroyed first.
     */
    public void runDelayed(Runnable task, long delayMillis) {
        handler.postDelayed(task, delayMillis);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        splashView = null;
        super.onDestroy();
    }

    private void showSplashAd(String network, final String unitId) {
        splashView = new Bas(this);
        splashView.setBackgroundColor(Color.parseColor("#3F7FBF"));
        splashView.setClickable(true);

        TextView label = new TextView(this);
        label.setText("广告\n" + network);
        label.setTextColor(Color.WHITE);
        label.setTextSize(24);
        label.setGravity(Gravity.CENTER);
        splashView.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        label.setOnClickListener(v -> onAdClicked(unitId));

        TextView skip = new TextView(this);
        skip.setText("跳过");
        skip.setTextColor(Color.WHITE);
        skip.setBackgroundColor(Color.argb(96, 0, 0, 0));
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        skip.setPadding(padding * 2, padding, padding * 2, padding);
        FrameLayout.LayoutParams skipParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.END);
        skipParams.setMargins(padding, padding * 4, padding * 2, padding);
        splashView.addView(skip, skipParams);
        skip.setOnClickListener(v -> {
            onAdSkipped();
            endSplashAd();
        });

        ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
        content.addView(splashView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        onAdVisibilityChanged(true);
        onAdShown(unitId);
        long showMillis = getTimeoutMs() > 0 ? getTimeoutMs() : DEFAULT_SHOW_MILLIS;
        handler.postDelayed(showTimer, showMillis);
    }

    private void endSplashAd() {
        dismissSplashAd();
        onSplashAdFinished();
    }
}
