/*
 * Static readers of device facts for the reports, each standing alone with no shared state: they
 * query Android's system services, Build, the resources' configuration and metrics, the default
 * locale and time zone, the file system and the clocks. Several take a Context that their body
 * never uses.
 */
package defaultpackage;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.zentetec.sdk.UmengUtils;

import java.io.File;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Facts about the device for the reports: ids, network, hardware and system.
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    /**
     * A large or extra-large screen.
     */
    public static boolean isTablet(Context context) {
        // The mask keeps only the size bits of screenLayout, and the size constants rise from
        // small to extra large, so >= LARGE takes in both large and extra-large screens.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static String getDeviceId(Context context) {
        // Passes the context and the id that UmengUtils reports to DeviceIdUtil, which builds the
        // code.
        return DeviceIdUtil.getDeviceCode(context, UmengUtils.getDeviceId());
    }

    /**
     * "wifi", "mobile", another network's type name in lower case, or "none".
     */
    @SuppressWarnings("deprecation")
    public static String getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both end in "none" below, so callers never get
        // null.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        // getTypeName gives names such as "WIFI"; Locale.ROOT keeps the lowering the same under
        // every locale, where a Turkish locale would lower "I" to a dotless i.
        return info.getTypeName().toLowerCase(Locale.ROOT);
    }

    public static String getCarrier(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Empty when the telephony service is missing.
        return manager == null ? "" : manager.getNetworkOperatorName();
    }

    /**
     * Whether an su binary is in one of the usual places.
     */
    public static boolean isRooted(Context context) {
        // A file named su in any one of these four directories counts; whether it can run is not
        // checked.
        for (String dir : new String[]{"/system/bin/", "/system/xbin/", "/sbin/", "/system/sd/xbin/"}) {
            if (new File(dir + "su").exists()) {
                return true;
            }
        }
        return false;
    }

    public static String getManufacturer(Context context) {
        return Build.MANUFACTURER;
    }

    public static String getModel(Context context) {
        return Build.MODEL;
    }

    /**
     * Width x height in pixels.
     */
    public static String getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels + "x" + metrics.heightPixels;
    }

    public static String getLanguage(Context context) {
        return Locale.getDefault().getLanguage();
    }

    /**
     * Bytes of internal storage.
     */
    public static long getStorageSize() {
        // StatFs on the data directory measures the partition holding app data; this is its total
        // size, not its free space.
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return stat.getTotalBytes();
    }

    /**
     * Percent charged, or -1 when the battery can't be read.
     */
    public static int getBatteryLevel(Context context) {
        // With a null receiver nothing is registered; the call just returns the last sticky
        // battery broadcast, or null if there is none.
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return -1;
        }
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // Multiplying before dividing keeps precision: level 45 of scale 50 gives 45*100/50 = 90,
        // and 199 of 200 truncates to 99.
        return level < 0 || scale <= 0 ? -1 : level * 100 / scale;
    }

    public static String getTimezone(Context context) {
        return TimeZone.getDefault().getID();
    }

    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Bytes of memory the Java heap may grow to.
     */
    public static long getMemorySize() {
        // The heap limit of this process, not the device's RAM.
        return Runtime.getRuntime().maxMemory();
    }

    /**
     * When the device booted, in epoch milliseconds.
     */
    public static String getBootTime() {
        // elapsedRealtime counts milliseconds since boot, sleep included; with now at 1,000,000
        // and 400,000 since boot this gives "600000". Changing the wall clock moves the result.
        return String.valueOf(System.currentTimeMillis() - SystemClock.elapsedRealtime());
    }
}
