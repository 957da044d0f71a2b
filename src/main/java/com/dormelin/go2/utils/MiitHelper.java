package com.dormelin.go2.utils;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bun.miitmdid.core.ErrorCode;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import defaultpackage.Logger;

/**
 * The app's wrapper of the MSA device-id SDK: getDeviceIds starts the OAID lookup and returns the
 * SDK's result code (ErrorCode.INIT_ERROR_RESULT_DELAY when the answer comes later). The OAID, or
 * an empty text when the SDK gives none, then reaches the callback together with the flag given
 * when the helper was made.
 */
public class MiitHelper implements IIdentifierListener {

    private final IdCallback callback;
    private final boolean notify;

    public MiitHelper(IdCallback callback, boolean notify) {
        this.callback = callback;
        this.notify = notify;
    }

    public int getDeviceIds(Context context) {
        int result = MdidSdkHelper.InitSdk(context, true, this);
        if (result == ErrorCode.INIT_ERROR_RESULT_DELAY) {
            Logger.d("MiitHelper", "the ids come through the callback");
        } else if (result != 0) {
            Logger.w("MiitHelper", "the ids can't be had: " + result);
        }
        return result;
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier supplier) {
        String oaid = supplier != null ? supplier.getOAID() : null;
        if (callback != null) {
            callback.onIdsValid(oaid != null ? oaid : "", notify);
        }
    }

    /**
     * Told the device's OAID; notify is the flag the helper was made with.
     */
    public interface IdCallback {
        void onIdsValid(@NonNull String oaid, boolean notify);
    }
}
