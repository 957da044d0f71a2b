/*
 * Logs the creation, resumption and destruction of every activity while registered with the
 * application. The other lifecycle callbacks do nothing.
 */
package defaultpackage;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Watches the app's activities come and go while registered, and logs them.
 */
public final class ActivityMonitor implements Application.ActivityLifecycleCallbacks {

    /**
     * A single eagerly created instance, so register and unregister act on the same callbacks
     * object.
     */
    private static final ActivityMonitor INSTANCE = new ActivityMonitor();

    private ActivityMonitor() {
    }

    public static ActivityMonitor getInstance() {
        return INSTANCE;
    }

    /**
     * Casts the app context to Application, so AppContext must hold the Application itself; until
     * this is called, nothing is logged.
     */
    public void registerReceiver() {
        ((Application) AppContext.getContext()).registerActivityLifecycleCallbacks(this);
    }

    public void unregisterReceiver() {
        ((Application) AppContext.getContext()).unregisterActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Only the simple class name is logged, so same-named activities in different packages
        // look alike.
        Logger.d("ActivityMonitor", "created " + activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Logger.d("ActivityMonitor", "resumed " + activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Logger.d("ActivityMonitor", "destroyed " + activity.getClass().getSimpleName());
    }
}
