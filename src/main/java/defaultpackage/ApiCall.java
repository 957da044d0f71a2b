package defaultpackage;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.functions.Function;

/**
 * A server call, or any other work that hands on a value: nothing runs until it is subscribed to.
 * The chain methods return a new ApiCall around the RxJava Observable that does the work;
 * transform and compose apply a transformer such as RetrofitClient's result handler or
 * ApiSchedulers' thread switch. subscribe (also observe) starts it and gives back the Disposable
 * that cancels it. execute() makes a server call on the calling thread.
 */
public class ApiCall<T> {

    private final Observable<T> observable;
    private final Callable<ApiResponse<T>> request;

    ApiCall(Observable<T> observable, Callable<ApiResponse<T>> request) {
        this.observable = observable;
        this.request = request;
    }

    ApiCall(Observable<T> observable) {
        this(observable, null);
    }

    /**
     * A call that hands on the value as soon as it is subscribed to.
     */
    public static <T> ApiCall<T> just(T value) {
        return new ApiCall<>(Observable.just(value));
    }

    public static <T> ApiCall<T> of(T value) {
        return just(value);
    }

    public static <T> ApiCall<T> create(T value) {
        return just(value);
    }

    /**
     * Work that hands on its values to the emitter it is given, each time it is subscribed to.
     */
    public static <T> ApiCall<T> create(ObservableOnSubscribe<T> source) {
        return new ApiCall<>(Observable.create(source));
    }

    /**
     * Sends the server call now, on this thread, and waits for its answer.
     */
    public ApiResponse<T> execute() throws Exception {
        if (request == null) {
            throw new UnsupportedOperationException("not a server call");
        }
        return request.call();
    }

    public ApiCall<T> timeout(long time, TimeUnit unit) {
        return new ApiCall<>(observable.timeout(time, unit));
    }

    public ApiCall<T> delay(long time, TimeUnit unit) {
        return new ApiCall<>(observable.delay(time, unit));
    }

    public ApiCall<T> subscribeOn(Scheduler scheduler) {
        return new ApiCall<>(observable.subscribeOn(scheduler));
    }

    public ApiCall<T> observeOn(Scheduler scheduler) {
        return new ApiCall<>(observable.observeOn(scheduler));
    }

    public <R> ApiCall<R> transform(ObservableTransformer<? super T, ? extends R> transformer) {
        return new ApiCall<>(observable.compose(transformer));
    }

    public <R> ApiCall<R> compose(ObservableTransformer<? super T, ? extends R> transformer) {
        return transform(transformer);
    }

    /**
     * Hands each value to the mapper and goes on with what the work it gives back hands on.
     */
    public <R> ApiCall<R> flatMap(Function<? super T, ? extends ObservableSource<? extends R>> mapper) {
        return new ApiCall<>(observable.flatMap(mapper));
    }

    public ApiCall<T> doOnError(ThrowingConsumer<? super Throwable> onError) {
        return new ApiCall<>(observable.doOnError(onError::accept));
    }

    /**
     * Starts the work; a failure is only logged, since no error consumer is given.
     */
    public Disposable subscribe(ThrowingConsumer<? super T> onNext) {
        return subscribe(onNext, e -> Logger.e("ApiCall", "unhandled failure: " + e));
    }

    public Disposable subscribe(ThrowingConsumer<? super T> onNext, ThrowingConsumer<? super Throwable> onError) {
        return new Handle(observable.subscribe(onNext::accept, onError::accept));
    }

    public Disposable observe(ThrowingConsumer<? super T> onNext) {
        return subscribe(onNext);
    }

    public Disposable observe(ThrowingConsumer<? super T> onNext, ThrowingConsumer<? super Throwable> onError) {
        return subscribe(onNext, onError);
    }

    /**
     * The app's Disposable around RxJava's.
     */
    static final class Handle implements Disposable {
        private final io.reactivex.disposables.Disposable disposable;

        Handle(io.reactivex.disposables.Disposable disposable) {
            this.disposable = disposable;
        }

        @Override
        public void dispose() {
            disposable.dispose();
        }

        @Override
        public boolean isDisposed() {
            return disposable.isDisposed();
        }
    }
}
