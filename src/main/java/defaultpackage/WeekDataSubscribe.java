/*
 * Adapts RxJava's ObservableOnSubscribe so that an implementer writes only
 * subscribe(WeekDataEmitter). The default subscribe wraps RxJava's ObservableEmitter and forwards
 * each onNext and onComplete to it.
 */
package defaultpackage;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * The work behind ApiCall.create: RxJava's ObservableOnSubscribe, handing its values to a
 * WeekDataEmitter.
 */
public interface WeekDataSubscribe<T> extends ObservableOnSubscribe<T> {

    void subscribe(WeekDataEmitter<T> emitter) throws Exception;

    /**
     * RxJava calls this overload, and it hands the work to the other one.
     */
    @Override
    default void subscribe(final ObservableEmitter<T> emitter) throws Exception {
        subscribe(new WeekDataEmitter<T>() {
            @Override
            public void onNext(T value) {
                emitter.onNext(value);
            }

            @Override
            public void onComplete() {
                emitter.onComplete();
            }
        });
    }
}
