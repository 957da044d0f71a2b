package defaultpackage;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

/**
 * RxJava's Single, for the app's single-value operators: SF() is the operator's own
 * subscribeActual, reached whenever the Single is subscribed to.
 */
public abstract class RgVb<T> extends Single<T> {

    public abstract void SF(eImD<? super T> observer);

    @Override
    protected final void subscribeActual(final SingleObserver<? super T> observer) {
        SF(new eImD<T>() {
            @Override
            public void onSubscribe(Disposable d) {
                observer.onSubscribe(d);
            }

            @Override
            public void onSuccess(T value) {
                observer.onSuccess(value);
            }

            @Override
            public void onError(Throwable e) {
                observer.onError(e);
            }
        });
    }
}
