package defaultpackage;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The schedulers that the app's calls run on: io() (also getIo() and background()) for
 * network and disk work, main() for handing results to the views; getInstance().transformer() is
 * ApiSchedulers' io-to-main switch.
 */
public final class SchedulerProvider {

    private static final SchedulerProvider INSTANCE = new SchedulerProvider();

    private SchedulerProvider() {
    }

    public static SchedulerProvider getInstance() {
        return INSTANCE;
    }

    public <T> ObservableTransformer<T, T> transformer() {
        return ApiSchedulers.ioToMain();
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
