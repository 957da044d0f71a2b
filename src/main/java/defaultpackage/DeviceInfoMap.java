/*
 * Builds a string map of device, user and session values on the first call and returns that same
 * map on every later call. Values such as the timestamp, battery level and session therefore
 * reflect the first call only. Each key is a constant decoded once, and each value comes from
 * UserInfoProvider, DeviceUtils, Build or a decoded constant.
 */
package defaultpackage;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Collects device and user information into a map that is built once and cached.
 */
public class DeviceInfoMap {

    /**
     * This is null until getDeviceInfo first runs. After that it holds one map, and callers
     * receive that object itself, so any change they make is seen by later callers.
     */
    public static HashMap<String, String> deviceInfoCache;

    /**
     * All keys are decoded once when the class is initialized. If two keys decode to the same
     * text, the later put in getDeviceInfo replaces the earlier value.
     */
    public static final String keyVersion = StringDecoder.decode("");

    public static final String keyTimestamp = StringDecoder.decode("");

    public static final String keyUserId = StringDecoder.decode("");

    public static final String keyNull = StringDecoder.decode("");

    public static final String keyDeviceId = StringDecoder.decode("");

    public static final String keySession = StringDecoder.decode("");

    public static final String keySessionAlt = StringDecoder.decode("");

    public static final String keyNetwork = StringDecoder.decode("");

    public static final String keyCarrier = StringDecoder.decode("");

    public static final String keyOsVersion = StringDecoder.decode("");

    public static final String keySdkInt = StringDecoder.decode("");

    public static final String keyModel = StringDecoder.decode("");

    public static final String keyRooted = StringDecoder.decode("");

    public static final String keyManufacturer = StringDecoder.decode("");

    public static final String keyExtraA = StringDecoder.decode("");

    public static final String keyExtraB = StringDecoder.decode("");

    public static final String keyScreen = StringDecoder.decode("");

    public static final String keyLocale = StringDecoder.decode("");

    public static final String keyStorage = StringDecoder.decode("");

    public static final String keyBattery = StringDecoder.decode("");

    public static final String keyTimezone = StringDecoder.decode("");

    public static final String keyAppVersion = StringDecoder.decode("");

    public static final String keyMemory = StringDecoder.decode("");

    public static final String keyBootTime = StringDecoder.decode("");

    /**
     * Returns the cached info map, building it on the first call.
     * @param context Application Context
     * @return the collected values
     */
    public static Map<String, String> getDeviceInfo(final Context context) {
        if (deviceInfoCache != null) {
            return deviceInfoCache;
        }

        // The field is assigned before the map is filled. If a call below throws, the partly
        // filled map stays cached and is returned by later calls.
        deviceInfoCache = new HashMap<>();

        // This is the fixed value 4, stored as the string "4".
        deviceInfoCache.put(keyVersion, String.valueOf(4));
        // The timestamp is captured once, at the first call, and is not refreshed by later calls.
        deviceInfoCache.put(keyTimestamp, String.valueOf(System.currentTimeMillis()));
        deviceInfoCache.put(keyUserId, UserInfoProvider.getInstance().getUserInfo().getUserId());
        // HashMap accepts a null value, so this key is present but maps to null.
        deviceInfoCache.put(keyNull, null);
        deviceInfoCache.put(keyDeviceId, DeviceUtils.getDeviceId(context));

        // Both session keys are added only when the session id is neither null nor empty.
        // Otherwise neither key exists in the map.
        String sessionId = UserInfoProvider.getInstance().getSessionId();
        if (!TextUtils.isEmpty(sessionId))
        {
            deviceInfoCache.put(keySession, sessionId);
            deviceInfoCache.put(keySessionAlt, sessionId);
        }

        deviceInfoCache.put(keyNetwork, DeviceUtils.getNetworkType(context));
        deviceInfoCache.put(keyCarrier, DeviceUtils.getCarrier(context));
        deviceInfoCache.put(keyOsVersion, Build.VERSION.RELEASE);
        deviceInfoCache.put(keySdkInt, String.valueOf(Build.VERSION.SDK_INT));
        // Boolean and numeric readings are stored as their String.valueOf text, for example "true"
        // or "false".
        deviceInfoCache.put(keyRooted, String.valueOf(DeviceUtils.isRooted(context)));
        deviceInfoCache.put(keyManufacturer, DeviceUtils.getManufacturer(context));
        deviceInfoCache.put(keyModel, DeviceUtils.getModel(context));
        // These two values are decoded constants, not readings from the device.
        deviceInfoCache.put(keyExtraA, StringDecoder.decode(""));
        deviceInfoCache.put(keyExtraB, StringDecoder.decode(""));
        deviceInfoCache.put(keyScreen, DeviceUtils.getScreenSize(context));
        deviceInfoCache.put(keyLocale, DeviceUtils.getLanguage(context));
        deviceInfoCache.put(keyStorage, String.valueOf(DeviceUtils.getStorageSize()));
        deviceInfoCache.put(keyBattery, String.valueOf(DeviceUtils.getBatteryLevel(context)));
        deviceInfoCache.put(keyTimezone, DeviceUtils.getTimezone(context));
        deviceInfoCache.put(keyAppVersion, DeviceUtils.getAppVersion(context));
        deviceInfoCache.put(keyMemory, String.valueOf(DeviceUtils.getMemorySize()));
        deviceInfoCache.put(keyBootTime, DeviceUtils.getBootTime());

        return deviceInfoCache;
    }

}
