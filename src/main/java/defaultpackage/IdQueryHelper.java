package defaultpackage;

import android.content.Context;

import com.dormelin.go2.utils.MiitHelper;

/**
 * Looks up this device's id for the login: the OAID, through the app's device-id helper. The
 * channel, message and flag describe the query; the id, or an empty text when there is none,
 * reaches the callback.
 */
public final class IdQueryHelper {

    private IdQueryHelper() {
    }

    public static void query(Context context, String channel, String message, int flag, final IdCallback callback) {
        new MiitHelper(new MiitHelper.IdCallback() {
            @Override
            public void onIdsValid(String oaid, boolean notify) {
                callback.onResult(oaid);
            }
        }, false).getDeviceIds(context);
    }
}
