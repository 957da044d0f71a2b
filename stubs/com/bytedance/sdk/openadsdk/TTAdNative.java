package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Pangle (CSJ) ad SDK's ad loader, not available here. loadBannerExpressAd answers
 * on the main looper: with the slot's ad count (at least one) of express banners
 * (TTNativeExpressAd) when the SDK is initialised, the slot has a code id and the device has an
 * active network; otherwise with onError and a message.
 */
public final class TTAdNative {

    /** The SDK has not been initialised. */
    private static final int ERROR_NOT_INIT = 4000;
    /** No active network. */
    private static final int ERROR_NETWORK = -2;
    /** The slot has no code id. */
    private static final int ERROR_CODE_ID = 40006;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    TTAdNative(Context context) {
        this.context = context;
    }

    public void loadBannerExpressAd(final AdSlot adSlot, final NativeExpressAdListener listener) {
        if (listener == null) {
            return;
        }
        final int code;
        final String message;
        if (!TTAdSdk.isInitSuccess()) {
            code = ERROR_NOT_INIT;
            message = "Pangle SDK is not initialised";
        } else if (context == null) {
            code = ERROR_NOT_INIT;
            message = "no context to load the ad in";
        } else if (adSlot == null || TextUtils.isEmpty(adSlot.getCodeId())) {
            code = ERROR_CODE_ID;
            message = "code id is empty";
        } else if (!isNetworkConnected(context)) {
            code = ERROR_NETWORK;
            message = "network unavailable";
        } else {
            final List<TTNativeExpressAd> ads = new ArrayList<>();
            int count = Math.max(1, adSlot.getAdCount());
            for (int i = 0; i < count; i++) {
                ads.add(new TTNativeExpressAd(context, adSlot));
            }
            mainHandler.post(() -> listener.onNativeExpressAdLoad(Collections.unmodifiableList(ads)));
            return;
        }
        mainHandler.post(() -> listener.onError(code, message));
    }

    private static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager =
                (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Hears the result of an express ad load.
     */
    public interface NativeExpressAdListener {

        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }
}
