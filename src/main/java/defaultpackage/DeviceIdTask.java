package defaultpackage;

import android.content.Context;

import cn.shuzilm.core.DUHelper;

/**
 *
 * Complete the business of retrieving device ids asynchronously.
 */
public class DeviceIdTask implements Runnable {
    public final Context context;
    public final String channel;
    public final String appKey;
    public final String secret;
    public final DeviceIdCallback callback;

    /**
     *
     * @param duHelper helper instance
     * @param context app context
     * @param appKey app key
     * @param channel channel
     * @param secretKey secret key
     * @param callback receives the result
     */
    public DeviceIdTask(DUHelper duHelper, Context context, String appKey, String channel, String secretKey,
                        DeviceIdCallback callback) {
        this.context = context;
        this.appKey = appKey;
        this.channel = channel;
        this.secret = secretKey;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            String result = DUHelper.xf(DUHelper.xf(), context, appKey, channel, secret);
            if (callback != null) {
                callback.onResult(result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
