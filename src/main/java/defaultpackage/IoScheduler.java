package defaultpackage;

import io.reactivex.Scheduler;

/**
 * The scheduler that network and disk work runs on.
 */
public final class IoScheduler {

    private IoScheduler() {
    }

    public static Scheduler io() {
        return SchedulerProvider.io();
    }
}
