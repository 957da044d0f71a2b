package com.mbridge.msdk.newinterstitial.out;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;

import java.util.UUID;

/**
 * Stand-in for the Mintegral (MBridge) ad SDK's new interstitial, not available here. load()
 * answers on the main looper: onLoadCampaignSuccess then onResourceLoadSuccess when the unit id is
 * not empty and the device has an active network (each load gets a new request id); else
 * onResourceLoadFail with a message. A loaded ad is ready until shown. show() puts it over the
 * activity the handler was made with, as a full-screen Dialog holding a placeholder (a coloured box
 * with 广告 and the network's name, and a × close control): onAdShow when the dialog shows,
 * onAdClicked on taps, onAdClose when it is closed (× or back). An ad that is not ready, or a
 * handler made with a context that is not a live activity, reports onShowFail instead.
 */
public class MBNewInterstitialHandler {

    private final Context context;
    private final MBridgeIds ids;
    private final String unitId;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private NewInterstitialListener listener;
    private String requestId;
    private boolean ready;

    public MBNewInterstitialHandler(Context context, String placementId, String unitId) {
        this.context = context;
        this.unitId = unitId;
        this.ids = new MBridgeIds(placementId, unitId);
    }

    public void setInterstitialVideoListener(NewInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        final String error;
        if (TextUtils.isEmpty(unitId)) {
            error = "unit id is empty";
        } else if (context == null) {
            error = "no context to load the ad in";
        } else if (!isNetworkConnected(context)) {
            error = "network unavailable";
        } else {
            mainHandler.post(() -> {
                requestId = UUID.randomUUID().toString();
                ready = true;
                if (listener != null) {
                    listener.onLoadCampaignSuccess(ids);
                }
                if (listener != null) {
                    listener.onResourceLoadSuccess(ids);
                }
            });
            return;
        }
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onResourceLoadFail(ids, error);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * The id of the last successful load; null before one.
     */
    public String getRequestId() {
        return requestId;
    }

    public void show() {
        if (!ready) {
            if (listener != null) {
                listener.onShowFail(ids, "ad is not ready");
            }
            return;
        }
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            if (listener != null) {
                listener.onShowFail(ids, "no activity to show the ad over");
            }
            return;
        }
        ready = false;
        Activity activity = (Activity) context;
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);

        FrameLayout view = new FrameLayout(activity);
        view.setBackgroundColor(0xFFD9482B);
        TextView label = new TextView(activity);
        label.setText("广告\nMintegral");
        label.setTextColor(Color.WHITE);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        label.setGravity(Gravity.CENTER);
        view.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        TextView close = new TextView(activity);
        close.setText("×");
        close.setTextColor(Color.WHITE);
        close.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        close.setGravity(Gravity.CENTER);
        close.setOnClickListener(v -> dialog.dismiss());
        int size = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                activity.getResources().getDisplayMetrics()));
        view.addView(close, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked(ids);
            }
        });

        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setOnShowListener(d -> {
            if (listener != null) {
                listener.onAdShow(ids);
            }
        });
        dialog.setOnDismissListener(d -> {
            if (listener != null) {
                listener.onAdClose(ids, new RewardInfo(false));
            }
        });
        dialog.show();
    }

    private static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager =
                (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
