package defaultpackage;

import android.content.Context;

/**
 * The application context for code that has none at hand, and the app's name as the server knows
 * it. MyApplication hands its context in when the process starts.
 */
public final class AppContext {

    private static Context context;

    private AppContext() {
    }

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    /**
     * The application id, which the server uses to tell its apps apart.
     */
    public static String getAppName() {
        return context.getPackageName();
    }
}
