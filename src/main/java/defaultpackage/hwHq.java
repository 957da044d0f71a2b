package defaultpackage;

import io.reactivex.Scheduler;

/**
 * The main-thread scheduler.
 */
public final class hwHq {

    private hwHq() {
    }

    public static Scheduler xf() {
        return SchedulerProvider.main();
    }
}
