package defaultpackage;

import io.reactivex.ObservableTransformer;

/**
 * The io-to-main thread switch of ApiSchedulers under another name.
 */
public final class IoSchedulerProvider {

    private IoSchedulerProvider() {
    }

    public static <T> ObservableTransformer<T, T> getScheduler() {
        return ApiSchedulers.ioToMain();
    }
}
