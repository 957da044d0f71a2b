package defaultpackage;

import io.reactivex.Scheduler;

/**
 * The main-thread scheduler under the name some calls use to observe their results on.
 */
public final class ErrorHandler {

    private ErrorHandler() {
    }

    public static Scheduler mainThread() {
        return SchedulerProvider.main();
    }

    public static Scheduler getMain() {
        return mainThread();
    }
}
