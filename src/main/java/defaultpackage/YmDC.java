package defaultpackage;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Scheduler;

/**
 * Work that hands on values, around RxJava's Observable, under the names the app's chains use:
 * xf(value) hands on one value (just), SF(delay, unit) one 0L after the delay (timer); xf(delay,
 * unit) delays what comes, xf(scheduler) runs the work on the scheduler (subscribeOn) and
 * SF(scheduler) hands the values on there (observeOn); xf(onNext[, onError]) starts it and gives
 * back the handle that cancels it.
 */
public final class YmDC<T> implements Hpda<T> {

    private final Observable<T> observable;

    private YmDC(Observable<T> observable) {
        this.observable = observable;
    }

    public static <T> YmDC<T> xf(T value) {
        return new YmDC<>(Observable.just(value));
    }

    public static YmDC<Long> SF(long delay, TimeUnit unit) {
        return new YmDC<>(Observable.timer(delay, unit));
    }

    public YmDC<T> xf(long delay, TimeUnit unit) {
        return new YmDC<>(observable.delay(delay, unit));
    }

    public YmDC<T> xf(Scheduler scheduler) {
        return new YmDC<>(observable.subscribeOn(scheduler));
    }

    public YmDC<T> SF(Scheduler scheduler) {
        return new YmDC<>(observable.observeOn(scheduler));
    }

    /**
     * Starts the work; a failure is only logged, since no error consumer is given.
     */
    public nAEd xf(pORb<? super T> onNext) {
        return new ApiCall.Handle(observable.subscribe(onNext, e -> Logger.e("YmDC", "unhandled failure: " + e)));
    }

    public nAEd xf(pORb<? super T> onNext, pORb<? super Throwable> onError) {
        return new ApiCall.Handle(observable.subscribe(onNext, onError));
    }

    @Override
    public void subscribe(Observer<? super T> observer) {
        observable.subscribe(observer);
    }
}
