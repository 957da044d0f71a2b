package defaultpackage;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The app's version code, as the server sees it.
 */
public final class PhoneValidator {

    private PhoneValidator() {
    }

    @SuppressWarnings("deprecation")
    public static int getVersionCode() {
        Context context = AppContext.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
