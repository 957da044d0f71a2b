package com.bun.miitmdid.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import java.util.UUID;

/**
 * Stand-in for the MSA (China Mobile Security Alliance) device-id SDK, not available here: the
 * OAID it gives for this device is an id made once for this install and kept. InitSdk looks it up
 * and hands it to the listener later, on the main thread, as the real SDK does when it answers
 * asynchronously (INIT_ERROR_RESULT_DELAY).
 */
public final class MdidSdkHelper {

    private static final String STORE = "msa_mdid";
    private static final String KEY_OAID = "oaid";

    private MdidSdkHelper() {
    }

    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        final String oaid = oaidOf(context.getApplicationContext());
        if (isLogOn) {
            Log.d("MdidSdkHelper", "looking up the device ids");
        }
        if (listener != null) {
            final IdSupplier supplier = () -> oaid;
            new Handler(Looper.getMainLooper()).post(() -> listener.OnSupport(true, supplier));
        }
        return ErrorCode.INIT_ERROR_RESULT_DELAY;
    }

    private static synchronized String oaidOf(Context context) {
        SharedPreferences store = context.getSharedPreferences(STORE, Context.MODE_PRIVATE);
        String oaid = store.getString(KEY_OAID, "");
        if (oaid.isEmpty()) {
            oaid = UUID.randomUUID().toString();
            store.edit().putString(KEY_OAID, oaid).apply();
        }
        return oaid;
    }
}
