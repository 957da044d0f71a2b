package defaultpackage;

import com.evvemex.base.framework.BaseResponse;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

/**
 * What the calls do with failures: handle() is RetrofitClient's result handler,
 * getErrorHandler() turns failures into ApiExceptions, get() logs them. Also the main-thread
 * scheduler under the name some calls observe their results on.
 */
public final class ErrorHandler {

    private ErrorHandler() {
    }

    public static Scheduler mainThread() {
        return SchedulerProvider.main();
    }

    public static Scheduler getMain() {
        return mainThread();
    }

    public static <T> ObservableTransformer<BaseResponse<T>, T> handle() {
        return RetrofitClient.getInstance().handleResult();
    }

    public static <T> ObservableTransformer<T, T> getErrorHandler() {
        return RetrofitClient.getInstance().errors();
    }

    public static Consumer<Throwable> get() {
        return e -> Logger.w("ErrorHandler", String.valueOf(RetrofitClient.toApiException(e)));
    }
}
