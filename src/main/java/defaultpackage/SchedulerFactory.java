package defaultpackage;

import io.reactivex.Scheduler;

/**
 * The scheduler for network and disk work, as SchedulerProvider gives it.
 */
public final class SchedulerFactory {

    private SchedulerFactory() {
    }

    public static Scheduler io() {
        return SchedulerProvider.io();
    }
}
