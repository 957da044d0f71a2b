/*
 * Answers two questions from the context that AppContext holds: whether this process is in the
 * foreground, found by matching its pid among the running processes, and which build type the
 * app_type string resource names. Both need AppContext.init to have run first.
 */
package defaultpackage;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import com.dormelin.go.R;

import java.util.List;

/**
 * Whether the app is what the user is looking at, and which kind of app this build is (the
 * app_type setting, A to E).
 */
public final class AppStateChecker {

    private AppStateChecker() {
    }

    public static boolean isForeground() {
        ActivityManager manager = (ActivityManager) AppContext.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        // A null manager or a null process list counts as background.
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == Process.myPid()) {
                    // Only the exact FOREGROUND importance counts, so a process that is visible
                    // but not in front returns false.
                    return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        return false;
    }

    public static boolean isTypeA() {
        return isType("A");
    }

    public static boolean isTypeB() {
        return isType("B");
    }

    public static boolean isTypeC() {
        return isType("C");
    }

    public static boolean isTypeD() {
        return isType("D");
    }

    public static boolean isTypeE() {
        return isType("E");
    }

    private static boolean isType(String type) {
        // The constant is the receiver and the comparison is case-sensitive, so an app_type of "a"
        // matches none of the five.
        return type.equals(AppContext.getContext().getString(R.string.app_type));
    }
}
