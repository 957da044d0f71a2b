package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for a Pangle (CSJ) express (template) ad, here a banner, not available here. render()
 * builds its view on the main looper - a placeholder: a coloured box with 广告 and the network's
 * name, sized to the slot's express size (dp; height 0 = by the image ratio, else a quarter of the
 * width), with a small × that opens the dislike dialog (reason picked: onSelected) - and reports
 * onRenderSuccess(view, width, height). The first time the view is attached to a window it reports
 * onAdShow; taps on it report onAdClicked. With a slide interval set, while attached it moves on to
 * its next creative (another colour) every interval and reports onAdShow again. The ad opens a
 * landing page (interaction type 3), so it never downloads an app.
 */
public final class TTNativeExpressAd {

    /** Interaction type of an ad that opens a landing page. */
    private static final int INTERACTION_TYPE_LANDING_PAGE = 3;
    private static final String NETWORK_NAME = "穿山甲";
    private static final int[] CREATIVE_COLORS = {0xFF3F7FD9, 0xFF2E9E6B, 0xFFD9822B};

    private final Context context;
    private final AdSlot adSlot;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ExpressAdInteractionListener interactionListener;
    /** Kept for ads of download type; this ad opens a landing page, so it is never called. */
    private TTAppDownloadListener downloadListener;
    private Activity dislikeActivity;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private int slideIntervalMillis;

    private FrameLayout expressView;
    private boolean shown;
    private int creative;

    private final Runnable slide = new Runnable() {
        @Override
        public void run() {
            if (expressView == null || !expressView.isAttachedToWindow()) {
                return;
            }
            creative = (creative + 1) % CREATIVE_COLORS.length;
            expressView.setBackgroundColor(CREATIVE_COLORS[creative]);
            if (interactionListener != null) {
                interactionListener.onAdShow(expressView, INTERACTION_TYPE_LANDING_PAGE);
            }
            mainHandler.postDelayed(this, slideIntervalMillis);
        }
    };

    TTNativeExpressAd(Context context, AdSlot adSlot) {
        this.context = context;
        this.adSlot = adSlot;
    }

    public void setSlideIntervalTime(int intervalMillis) {
        this.slideIntervalMillis = intervalMillis;
    }

    public int getInteractionType() {
        return INTERACTION_TYPE_LANDING_PAGE;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.interactionListener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        this.downloadListener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        this.dislikeActivity = activity;
        this.dislikeCallback = callback;
    }

    public void render() {
        mainHandler.post(() -> {
            float widthDp = adSlot.getExpressViewAcceptedWidth();
            if (widthDp <= 0) {
                widthDp = context.getResources().getDisplayMetrics().widthPixels
                        / context.getResources().getDisplayMetrics().density;
            }
            float heightDp = adSlot.getExpressViewAcceptedHeight();
            if (heightDp <= 0) {
                heightDp = adSlot.getImgAcceptedWidth() > 0 && adSlot.getImgAcceptedHeight() > 0
                        ? widthDp * adSlot.getImgAcceptedHeight() / adSlot.getImgAcceptedWidth()
                        : widthDp / 4;
            }
            if (expressView == null) {
                expressView = buildView(widthDp, heightDp);
            }
            if (interactionListener != null) {
                interactionListener.onRenderSuccess(expressView, widthDp, heightDp);
            }
        });
    }

    private FrameLayout buildView(float widthDp, float heightDp) {
        FrameLayout view = new FrameLayout(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(dp(widthDp), dp(heightDp)));
        view.setBackgroundColor(CREATIVE_COLORS[creative]);

        TextView label = new TextView(context);
        label.setText("广告\n" + NETWORK_NAME);
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        view.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        TextView close = new TextView(context);
        close.setText("×");
        close.setTextColor(Color.WHITE);
        close.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        close.setGravity(Gravity.CENTER);
        close.setOnClickListener(v -> openDislike());
        view.addView(close, new FrameLayout.LayoutParams(dp(20), dp(20), Gravity.TOP | Gravity.END));

        view.setOnClickListener(v -> {
            if (interactionListener != null) {
                interactionListener.onAdClicked(v, INTERACTION_TYPE_LANDING_PAGE);
            }
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (!shown) {
                    shown = true;
                    if (interactionListener != null) {
                        interactionListener.onAdShow(v, INTERACTION_TYPE_LANDING_PAGE);
                    }
                }
                mainHandler.removeCallbacks(slide);
                if (slideIntervalMillis > 0) {
                    mainHandler.postDelayed(slide, slideIntervalMillis);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                mainHandler.removeCallbacks(slide);
            }
        });
        return view;
    }

    /**
     * The dislike dialog: one reason to pick, or cancel.
     */
    private void openDislike() {
        final TTAdDislike.DislikeInteractionCallback callback = dislikeCallback;
        if (callback == null || dislikeActivity == null || dislikeActivity.isFinishing()) {
            return;
        }
        final String[] reasons = {"不感兴趣"};
        AlertDialog dialog = new AlertDialog.Builder(dislikeActivity)
                .setItems(reasons, (d, which) -> callback.onSelected(which, reasons[which], false))
                .setOnCancelListener(d -> callback.onCancel())
                .create();
        dialog.show();
        callback.onShow();
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics()));
    }

    /**
     * Hears an express ad: rendered (or not), shown, clicked.
     */
    public interface ExpressAdInteractionListener {

        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String errMsg, int errCode);

        void onRenderSuccess(View view, float width, float height);
    }
}
