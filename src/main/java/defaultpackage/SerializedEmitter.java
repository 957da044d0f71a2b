/*
 * Serializes onNext, onError and onComplete to one observer across threads using a shared wip
 * counter and an AtomicThrowable. The same three methods exist twice, once for RxObserver and once
 * for EventObserver. wip is 0 while idle and 1 while an onNext runs. It stays above 0 once a
 * terminal event arrives, so the observer gets at most one terminal call.
 */
package defaultpackage;

import io.reactivex.internal.util.AtomicThrowable;

import java.util.concurrent.atomic.AtomicInteger;

public final class SerializedEmitter {

    public static <T> void emitSerializedNext(RxObserver<? super T> downstream,
                                            T t, AtomicInteger wip,
                                            AtomicThrowable error) {
        // The cheap get() skips the compareAndSet when busy or terminated; an item arriving while
        // wip is non-zero is not delivered.
        if (wip.get() == 0 && wip.compareAndSet(0, 1)) {
            downstream.onNext(t);
            // A non-zero result means an error or completion arrived during onNext and was
            // deferred, so it is delivered here.
            if (wip.decrementAndGet() != 0) {
                Throwable ex = error.terminate();
                if (ex != null) {
                    downstream.onError(ex);
                } else {
                    downstream.onComplete();
                }
            }
        }
    }

    public static void emitSerializedError(RxObserver<?> downstream,
                                           Throwable ex, AtomicInteger wip, AtomicThrowable error) {
        // addThrowable returns false once the error holder is terminated, so a late error goes to
        // RxErrorHandler instead of the observer.
        if (error.addThrowable(ex)) {
            // Only the caller that moves wip from 0 delivers; if an onNext is running, that onNext
            // picks the error up when it decrements.
            if (wip.getAndIncrement() == 0) {
                downstream.onError(error.terminate());
            }
        } else {
            RxErrorHandler.handle(ex);
        }
    }

    public static void emitSerializedComplete(RxObserver<?> downstream, AtomicInteger wip,
                                              AtomicThrowable error) {
        if (wip.getAndIncrement() == 0) {
            Throwable ex = error.terminate();
            if (ex != null) {
                downstream.onError(ex);
            } else {
                downstream.onComplete();
            }
        }
    }


    public static <T> void emitSerializedNext(EventObserver<? super T> observer,
                                             T t, AtomicInteger wip,
                                             AtomicThrowable error) {
        if (wip.get() == 0 && wip.compareAndSet(0, 1)) {
            observer.onNext(t);
            if (wip.decrementAndGet() != 0) {
                Throwable ex = error.terminate();
                if (ex != null) {
                    observer.onError(ex);
                } else {
                    observer.onComplete();
                }
            }
        }
    }

    public static void emitSerializedError(EventObserver<?> observer,
                                           Throwable ex, AtomicInteger wip,
                                           AtomicThrowable error) {
        if (error.addThrowable(ex)) {
            if (wip.getAndIncrement() == 0) {
                observer.onError(error.terminate());
            }
        } else {
            RxErrorHandler.handle(ex);
        }
    }

    public static void emitSerializedComplete(EventObserver<?> observer, AtomicInteger wip,
                                              AtomicThrowable error) {
        if (wip.getAndIncrement() == 0) {
            Throwable ex = error.terminate();
            if (ex != null) {
                observer.onError(ex);
            } else {
                observer.onComplete();
            }
        }
    }
}
