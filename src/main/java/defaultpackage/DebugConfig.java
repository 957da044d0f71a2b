package defaultpackage;

import android.content.pm.ApplicationInfo;

/**
 * Whether this is a debug build of the app.
 */
public final class DebugConfig {

    private DebugConfig() {
    }

    public static boolean isDebug() {
        return (AppContext.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
