package defaultpackage;

import io.reactivex.ObservableTransformer;

/**
 * Runs a call's work on the io threads and hands its results to the main thread.
 */
public final class ApiSchedulers {

    private ApiSchedulers() {
    }

    public static <T> ObservableTransformer<T, T> ioToMain() {
        return upstream -> upstream.subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.main());
    }
}
