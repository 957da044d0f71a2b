package defaultpackage;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

/**
 * A timed sequence, around RxJava's Observable, under the names the app's countdowns use:
 * xf(start, count, initialDelay, period, unit) counts from start (intervalRange), xf(scheduler)
 * hands the values on there (observeOn), xf(onNext) and xf(onComplete) act on each value and at
 * the end, and QJ() starts it and gives back the handle that cancels it.
 */
public final class JllY<T> {

    private final Observable<T> observable;

    private JllY(Observable<T> observable) {
        this.observable = observable;
    }

    public static JllY<Long> xf(long start, long count, long initialDelay, long period, TimeUnit unit) {
        return new JllY<>(Observable.intervalRange(start, count, initialDelay, period, unit));
    }

    public JllY<T> xf(Scheduler scheduler) {
        return new JllY<>(observable.observeOn(scheduler));
    }

    public JllY<T> xf(pORb<? super T> onNext) {
        return new JllY<>(observable.doOnNext(onNext));
    }

    public JllY<T> xf(UJAF onComplete) {
        return new JllY<>(observable.doOnComplete(onComplete));
    }

    public nAEd QJ() {
        return new ApiCall.Handle(observable.subscribe());
    }
}
