package com.baidu.mobads.sdk.api;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Baidu Mobads SDK's banner, not available here. The AdView is itself the banner:
 * made with a placement id, it requests its ad at once and answers on the main looper - when the
 * id is not empty and the device has an active network it fills itself with a placeholder (a
 * coloured box with 广告 and the network's name, and a × close control; 20:3 when its height is not
 * fixed) and reports onAdReady; else onAdFailed with the reason. Once ready and attached to a
 * window it reports onAdShow (once); taps report onAdClick, × reports onAdClose and hides the
 * banner. The info objects carry the placement id.
 */
public class AdView extends RelativeLayout {

    private final String adPlaceId;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private AdViewListener listener;
    private boolean ready;
    private boolean shown;

    public AdView(Context context, String adPlaceId) {
        super(context);
        this.adPlaceId = adPlaceId;
        mainHandler.post(this::onRequestDone);
    }

    public void setListener(AdViewListener listener) {
        this.listener = listener;
    }

    private void onRequestDone() {
        if (TextUtils.isEmpty(adPlaceId)) {
            fail("adPlaceId is empty");
            return;
        }
        if (!isNetworkConnected()) {
            fail("network unavailable");
            return;
        }
        addView(buildPlaceholder(), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        ready = true;
        requestLayout();
        if (listener != null) {
            listener.onAdReady(this);
        }
        reportShow();
    }

    private void fail(String reason) {
        if (listener != null) {
            listener.onAdFailed(reason);
        }
    }

    private RelativeLayout buildPlaceholder() {
        Context context = getContext();
        RelativeLayout box = new RelativeLayout(context);
        box.setBackgroundColor(0xFF2B6CD9);

        TextView label = new TextView(context);
        label.setText("广告  百度");
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        LayoutParams labelParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        labelParams.addRule(CENTER_IN_PARENT);
        box.addView(label, labelParams);

        TextView close = new TextView(context);
        close.setText("×");
        close.setTextColor(Color.WHITE);
        close.setGravity(Gravity.CENTER);
        int size = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                context.getResources().getDisplayMetrics()));
        LayoutParams closeParams = new LayoutParams(size, size);
        closeParams.addRule(ALIGN_PARENT_TOP);
        closeParams.addRule(ALIGN_PARENT_RIGHT);
        close.setOnClickListener(v -> {
            setVisibility(GONE);
            if (listener != null) {
                listener.onAdClose(info());
            }
        });
        box.addView(close, closeParams);

        box.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClick(info());
            }
        });
        return box;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        reportShow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ready && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = MeasureSpec.getSize(widthMeasureSpec) * 3 / 20;
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void reportShow() {
        if (ready && !shown && isAttachedToWindow()) {
            shown = true;
            if (listener != null) {
                listener.onAdShow(info());
            }
        }
    }

    private JSONObject info() {
        JSONObject info = new JSONObject();
        try {
            info.put("adPlaceId", adPlaceId);
        } catch (JSONException ignored) {
            // a String value under a String key is always accepted
        }
        return info;
    }

    private boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) getContext().getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
