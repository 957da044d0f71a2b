package defaultpackage;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The app's version name (e.g. "1.0.0"), as the reports send it; empty when it can't be read.
 */
public final class AppVersionUtil {

    private AppVersionUtil() {
    }

    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name != null ? name : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
