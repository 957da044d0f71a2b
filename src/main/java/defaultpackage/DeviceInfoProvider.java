package defaultpackage;

import android.content.Context;

/**
 * The device facts that the device-id SDK's checker reads, from the app's context.
 */
public class DeviceInfoProvider {

    public final Context context;

    public DeviceInfoProvider(Context context) {
        this.context = context.getApplicationContext();
    }
}
