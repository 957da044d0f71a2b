package com.bytedance.msdk.api.v2.ad.splash;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.msdk.api.AdErrorUtil;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

import java.util.UUID;

/**
 * Stand-in for a GroMore (mediation) splash ad, not available here. The stand-in mediation has no
 * networks behind it, so it serves the splash itself, as network "gromore", with no price of its
 * own (PRE_ECPM_CENTS "0", not bid for): like the other network stand-ins it leaves the price to
 * the eCPM that the app's config gives the source.
 * loadAd answers on the main looper: onSplashAdLoadSuccess when there is an activity, the
 * mediation config has loaded (GMMediationAdSdk), the ad unit id is not empty and the device has an
 * active network; else onSplashAdLoadFail with a message. showAd(container) puts the splash in the
 * container as a placeholder filling it (a coloured box with 广告 and the network's name, and a
 * "跳过 N" skip control); when it is attached to a window it reports onAdShow - from then on
 * getShowEcpm() gives the network "gromore", the unit id it was asked for as rit id, the price and
 * the request id - and counts down the slot's time-out (5 s when unset): at the end onAdDismiss,
 * on skip onAdSkip. Taps on it report onAdClicked. Showing an ad that has not loaded reports
 * onAdShowFail.
 */
public class GMSplashAd {

    /** The network the stand-in reports for its own ads, also as custom network name. */
    private static final String NETWORK_NAME = "gromore";
    /** The price reported, in cents per thousand impressions: none known. */
    private static final String PRE_ECPM_CENTS = "0";
    /** How the ad was bought: a plain request, no bidding. */
    private static final int REQ_BIDDING_TYPE = 0;

    private static final int DEFAULT_SPLASH_MILLIS = 5000;
    private static final int ERROR_NO_ACTIVITY = 40000;
    private static final int ERROR_CONFIG = 40001;
    private static final int ERROR_NETWORK = -2;
    private static final int ERROR_AD_UNIT_ID = 40006;
    private static final int ERROR_NOT_LOADED = 40044;

    private final Activity activity;
    private final String adUnitId;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private GMSplashAdListener listener;
    private GMAdSlotSplash adSlot;
    private boolean loaded;
    private String requestId;
    private FrameLayout splashView;
    private TextView skipView;
    private boolean shown;
    private boolean finished;
    private int secondsLeft;
    private GMAdEcpmInfo showEcpm;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            secondsLeft--;
            if (secondsLeft <= 0) {
                finish(false);
                return;
            }
            skipView.setText("跳过 " + secondsLeft);
            mainHandler.postDelayed(this, 1000);
        }
    };

    public GMSplashAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public void loadAd(GMAdSlotSplash adSlot, final GMSplashAdLoadCallback callback) {
        this.adSlot = adSlot;
        if (callback == null) {
            return;
        }
        final int code;
        final String message;
        if (activity == null) {
            code = ERROR_NO_ACTIVITY;
            message = "no activity to show the splash in";
        } else if (!GMMediationAdSdk.configLoadSuccess()) {
            code = ERROR_CONFIG;
            message = "GroMore config is not loaded";
        } else if (TextUtils.isEmpty(adUnitId)) {
            code = ERROR_AD_UNIT_ID;
            message = "ad unit id is empty";
        } else if (!isNetworkConnected(activity)) {
            code = ERROR_NETWORK;
            message = "network unavailable";
        } else {
            mainHandler.post(() -> {
                loaded = true;
                requestId = UUID.randomUUID().toString();
                callback.onSplashAdLoadSuccess();
            });
            return;
        }
        mainHandler.post(() -> callback.onSplashAdLoadFail(AdErrorUtil.obtainAdError(code, message)));
    }

    public void setAdSplashListener(GMSplashAdListener listener) {
        this.listener = listener;
    }

    public void showAd(ViewGroup container) {
        if (!loaded || container == null || finished) {
            if (listener != null) {
                listener.onAdShowFail(AdErrorUtil.obtainAdError(ERROR_NOT_LOADED,
                        container == null ? "no container to show the splash in" : "splash ad is not loaded"));
            }
            return;
        }
        if (splashView == null) {
            splashView = buildView(container.getContext());
        }
        ViewParent parent = splashView.getParent();
        if (parent == container) {
            return;
        }
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(splashView);
        }
        container.addView(splashView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * The eCPM report of the shown ad; null until it shows.
     */
    public GMAdEcpmInfo getShowEcpm() {
        return showEcpm;
    }

    private FrameLayout buildView(Context context) {
        FrameLayout view = new FrameLayout(context);
        view.setBackgroundColor(0xFF7A4FD0);

        TextView label = new TextView(context);
        label.setText("广告\nGroMore");
        label.setTextColor(Color.WHITE);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        label.setGravity(Gravity.CENTER);
        view.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        secondsLeft = splashSeconds();
        skipView = new TextView(context);
        skipView.setText("跳过 " + secondsLeft);
        skipView.setTextColor(Color.WHITE);
        skipView.setBackgroundColor(0x66000000);
        int padding = dp(context, 8);
        skipView.setPadding(padding, padding / 2, padding, padding / 2);
        skipView.setOnClickListener(v -> finish(true));
        FrameLayout.LayoutParams skipParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
        skipParams.setMargins(0, dp(context, 16), dp(context, 16), 0);
        view.addView(skipView, skipParams);

        view.setOnClickListener(v -> {
            if (listener != null && !finished) {
                listener.onAdClicked();
            }
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (finished) {
                    return;
                }
                if (!shown) {
                    shown = true;
                    showEcpm = new GMAdEcpmInfo(NETWORK_NAME, adUnitId, NETWORK_NAME, PRE_ECPM_CENTS,
                            REQ_BIDDING_TYPE, requestId);
                    if (listener != null) {
                        listener.onAdShow();
                    }
                }
                mainHandler.removeCallbacks(tick);
                mainHandler.postDelayed(tick, 1000);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                mainHandler.removeCallbacks(tick);
            }
        });
        return view;
    }

    /**
     * Ends the splash, once: skipped by the user or dismissed when the countdown ran out.
     */
    private void finish(boolean skipped) {
        if (finished) {
            return;
        }
        finished = true;
        mainHandler.removeCallbacks(tick);
        if (listener != null) {
            if (skipped) {
                listener.onAdSkip();
            } else {
                listener.onAdDismiss();
            }
        }
    }

    private int splashSeconds() {
        int millis = adSlot != null && adSlot.getTimeOut() > 0 ? adSlot.getTimeOut() : DEFAULT_SPLASH_MILLIS;
        return Math.max(1, (millis + 999) / 1000);
    }

    private static int dp(Context context, float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics()));
    }

    private static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager =
                (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
