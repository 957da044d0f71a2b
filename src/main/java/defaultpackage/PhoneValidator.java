package defaultpackage;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The app's version code, as the server sees it, and whether the phone can reach the server now
 * (isValid: it has a connected network), and whether a text is a mobile number.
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

    /**
     * Whether the text is a mobile number: 11 digits, 1 then 3 to 9 first, e.g. 13800138000.
     */
    public static boolean isPhoneNumber(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    /**
     * Whether the phone has a connected network, so that a server call can be made now.
     */
    @SuppressWarnings("deprecation")
    public static boolean isValid() {
        ConnectivityManager manager = (ConnectivityManager) AppContext.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
