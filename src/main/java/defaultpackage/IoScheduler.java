package defaultpackage;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

/**
 * The scheduler that network and disk work runs on (io(), get()), and ApiSchedulers' io-to-main
 * switch (create(), transformer(), ioTransformer()).
 */
public final class IoScheduler {

    private IoScheduler() {
    }

    public static Scheduler io() {
        return SchedulerProvider.io();
    }

    public static Scheduler get() {
        return io();
    }

    public static <T> ObservableTransformer<T, T> create() {
        return ApiSchedulers.ioToMain();
    }

    public static <T> ObservableTransformer<T, T> transformer() {
        return ApiSchedulers.ioToMain();
    }

    public static <T> ObservableTransformer<T, T> ioTransformer() {
        return ApiSchedulers.ioToMain();
    }
}
