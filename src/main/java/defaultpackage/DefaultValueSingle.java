/*
 * Adapts a ValueSource stream into an RxJava Single. The observer keeps the one item it receives;
 * on completion it emits that item, or the default when none came. A second item disposes upstream
 * and fails with IllegalArgumentException, and no item with a null default fails with
 * NoSuchElementException. The done flag makes sure the downstream observer gets at most one
 * terminal signal.
 */
package defaultpackage;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.internal.disposables.DisposableHelper;

import java.util.NoSuchElementException;

public final class DefaultValueSingle<T> extends Single<T> {

    public final ValueSource<? extends T> source;
    public final T defaultValue;

    public DefaultValueSingle(ValueSource<? extends T> source, T defaultValue) {
        this.source = source;
        this.defaultValue = defaultValue;
    }

    @Override
    public void subscribeActual(SingleObserver<? super T> observer) {
        source.subscribe(new DefaultValueObserver<>(observer, defaultValue));
    }

    public static final class DefaultValueObserver<T> implements StreamObserver<T>, io.reactivex.disposables.Disposable {

        public final SingleObserver<? super T> downstream;

        public final T defaultValue;

        public io.reactivex.disposables.Disposable upstream;

        public T value;

        public boolean done;

        public DefaultValueObserver(SingleObserver<? super T> actual, T defaultValue) {
            this.downstream = actual;
            this.defaultValue = defaultValue;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // validate rejects a second subscription and keeps the first upstream.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {
            if (done) {
                return;
            }

            // Detection depends on value being non-null, so a null first item does not count and a
            // later item takes its place.
            if (value != null) {
                done = true;
                upstream.dispose();
                downstream.onError(new IllegalArgumentException("Sequence contains more than one element!"));
                return;
            }

            value = t;
        }

        @Override
        public void onError(Throwable t) {
            if (done) {
                // An error after termination goes to the global handler, not downstream.
                RxErrorHandler.handleError(t);
                return;
            }

            done = true;
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            if (done) {
                return;
            }
            done = true;

            T v = value;
            // Cleared before emitting so the observer no longer holds the item.
            value = null;

            if (v == null) {
                v = defaultValue;
            }

            if (v != null) {
                downstream.onSuccess(v);
            } else {
                downstream.onError(new NoSuchElementException());
            }
        }

        @Override
        public void dispose() {
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }
    }
}
