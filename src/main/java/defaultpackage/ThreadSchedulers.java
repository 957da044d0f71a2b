package defaultpackage;

import io.reactivex.Scheduler;

/**
 * Another name of the main-thread scheduler of SchedulerProvider.
 */
public final class ThreadSchedulers {

    private ThreadSchedulers() {
    }

    public static Scheduler mainThread() {
        return SchedulerProvider.main();
    }
}
