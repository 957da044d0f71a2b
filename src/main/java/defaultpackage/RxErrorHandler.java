package defaultpackage;

import io.reactivex.plugins.RxJavaPlugins;

/**
 * Where a stream's error goes once its observer can take no more signals: RxJava's global error
 * handler.
 */
public final class RxErrorHandler {

    private RxErrorHandler() {
    }

    public static void handleError(Throwable error) {
        RxJavaPlugins.onError(error);
    }

    public static void handle(Throwable error) {
        RxJavaPlugins.onError(error);
    }
}
