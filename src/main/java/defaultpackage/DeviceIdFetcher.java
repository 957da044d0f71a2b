/*
 * Obtains a device identifier through the DUHelper library and reports it to the callback as a
 * string. The result is the identifier itself, "NA" when none comes back, or "NA_F" when the xf
 * flag stays false or anything throws. The whole run holds DUHelper.SF's lock, and the finally
 * block releases it even after a throw.
 */
package defaultpackage;

import android.content.Context;
import android.os.Build;

import cn.shuzilm.core.DUHelper;

public final class DeviceIdFetcher implements Runnable {

    public final Context context;
    public final ResultCallback3 callback;

    public DeviceIdFetcher(Context context, ResultCallback3 callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            DUHelper.SF().lock();

            // On first use, a DeviceInfoProvider for this context is passed to DUHelper.xf, and xf
            // is then called on the QW result.
            if (DUHelper.QW() == null) {
                DUHelper.xf(new DeviceInfoProvider(context));
                DUHelper.QW().xf();
            }

            // A false xf flag gets one more xf call before the flag is checked again.
            if (!DUHelper.QW().xf){
                DUHelper.QW().xf();
            }
            if (DUHelper.QW().xf) {
                String manufacturer = Build.MANUFACTURER.toUpperCase();
                String DUiD = null;
                // An identifier is requested only when Qb accepts the upper-cased manufacturer;
                // otherwise the result falls back to "NA".
                if (DUHelper.QW().Qb(manufacturer)) {
                    String uniPackageSignature = DUHelper.QW().QJ(manufacturer);
                    DUiD = DUHelper.QJ(context, uniPackageSignature);
                }
                if (DUiD == null) {
                    DUiD = "NA";
                }
                callback.onResult(DUiD);
            } else {
                callback.onResult("NA_F");
            }

        } catch (Throwable e) {
            // After a throwable the callback receives the failure marker.
            e.printStackTrace();
            callback.onResult("NA_F");
        } finally {
            DUHelper.SF().unlock();
        }
    }
}
