package defaultpackage;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * The code the server knows this device by: the device id given (oaid or the analytics id), or
 * the android id when there is none.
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
}
