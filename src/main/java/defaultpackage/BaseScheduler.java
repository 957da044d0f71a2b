package defaultpackage;

import io.reactivex.Scheduler;

/**
 * The base of the app's own schedulers: RxJava's Scheduler.
 */
public abstract class BaseScheduler extends Scheduler {
}
