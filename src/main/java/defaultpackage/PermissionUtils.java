package defaultpackage;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

/**
 * Whether the app holds runtime permissions: one named permission, or the storage permissions
 * (reading and writing external storage) that the splash ad needs.
 */
public final class PermissionUtils {

    private PermissionUtils() {
    }

    public static boolean checkPermission(String permission, Context context) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasPermission(String permission, Context context) {
        return checkPermission(permission, context);
    }

    public static boolean checkPermission(Context context) {
        return checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE, context)
                && checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, context);
    }

    public static boolean hasStoragePermission(Context context) {
        return checkPermission(context);
    }
}
