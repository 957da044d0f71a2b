package cn.shuzilm.core;

import android.content.Context;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import com.zentetec.sdk.UmengUtils;

import defaultpackage.DeviceInfoProvider;

/**
 * Stand-in for the shuzilm device-id SDK's DUHelper (not served), under its obfuscated names. The
 * device id it would give is the id made once for this install and kept (UmengUtils'). SF() is
 * the lock around a lookup, QW() the checker (null until xf(DeviceInfoProvider) makes it; its xf()
 * starts it and its field xf says it started), QJ(Context, String) and xf(DUHelper, ...) the id.
 */
public class DUHelper {

    private static final Lock LOCK = new ReentrantLock();
    private static final DUHelper INSTANCE = new DUHelper();
    private static volatile Checker checker;

    public static Lock SF() {
        return LOCK;
    }

    public static Checker QW() {
        return checker;
    }

    public static void xf(DeviceInfoProvider provider) {
        checker = new Checker(provider);
    }

    public static DUHelper xf() {
        return INSTANCE;
    }

    /**
     * The device id for an app signature.
     */
    public static String QJ(Context context, String signature) {
        return deviceId();
    }

    /**
     * The device id for an app key, channel and secret.
     */
    public static String xf(DUHelper helper, Context context, String appKey, String channel, String secret) {
        return deviceId();
    }

    private static String deviceId() {
        return UmengUtils.getDeviceId();
    }

    /**
     * The SDK's check of the device: started by xf(), it knows each maker by name.
     */
    public static final class Checker {
        public final DeviceInfoProvider provider;
        public volatile boolean xf;

        Checker(DeviceInfoProvider provider) {
            this.provider = provider;
        }

        public void xf() {
            xf = true;
        }

        /**
         * Whether the maker has a signature to look the id up with.
         */
        public boolean Qb(String manufacturer) {
            return manufacturer != null && !manufacturer.isEmpty();
        }

        /**
         * The maker's signature.
         */
        public String QJ(String manufacturer) {
            return manufacturer;
        }
    }
}
