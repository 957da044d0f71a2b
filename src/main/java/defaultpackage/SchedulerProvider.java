package defaultpackage;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The schedulers that the app's calls run on: io() (also getIo() and background()) for
 * network and disk work, main() for handing results to the views.
 */
public final class SchedulerProvider {

    private SchedulerProvider() {
    }

    public static Scheduler io() {
        return Schedulers.io();
    }

    public static Scheduler getIo() {
        return io();
    }

    public static Scheduler background() {
        return io();
    }

    public static Scheduler main() {
        return AndroidSchedulers.mainThread();
    }
}
