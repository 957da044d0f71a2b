package defaultpackage;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.net.NetworkInterface;

/**
 * The code the server knows this device by: the device id given (oaid or the analytics id), or
 * the android id when there is none. Also the device's own ids: android id, IMEI (only after the
 * privacy consent and with the phone-state permission) and the Wi-Fi MAC address.
 */
public final class DeviceIdUtil {

    private DeviceIdUtil() {
    }

    public static String getDeviceCode(Context context, String deviceId) {
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId == null ? "" : androidId;
    }

    public static String getAndroidId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId == null ? "" : androidId;
    }

    /**
     * The IMEI, or empty when the user has not agreed to the privacy terms, the phone-state
     * permission is missing, or the system does not give it (Android 10 and later).
     */
    @SuppressWarnings({"deprecation", "MissingPermission", "HardwareIds"})
    public static String getImei(Context context) {
        if (!AppConfig.isImeiAllowed()
                || !PermissionUtils.checkPermission(Manifest.permission.READ_PHONE_STATE, context)) {
            return "";
        }
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (manager == null) {
            return "";
        }
        try {
            String imei = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? manager.getImei() : manager.getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }

    /**
     * The Wi-Fi MAC address (e.g. "a0:b1:c2:d3:e4:f5"), or "02:00:00:00:00:00", the value Android
     * gives in its place, when it can't be read.
     */
    public static String getMacAddress() {
        try {
            NetworkInterface wlan = NetworkInterface.getByName("wlan0");
            byte[] address = wlan != null ? wlan.getHardwareAddress() : null;
            if (address != null && address.length > 0) {
                StringBuilder mac = new StringBuilder();
                for (byte b : address) {
                    if (mac.length() > 0) {
                        mac.append(':');
                    }
                    mac.append(String.format("%02x", b));
                }
                return mac.toString();
            }
        } catch (Exception e) {
            Logger.w("DeviceIdUtil", "no MAC address: " + e);
        }
        return "02:00:00:00:00:00";
    }

    public static String getMac() {
        return getMacAddress();
    }
}
