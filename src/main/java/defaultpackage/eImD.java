package defaultpackage;

import io.reactivex.SingleObserver;

/**
 * The observer of a single value: RxJava's SingleObserver.
 */
public interface eImD<T> extends SingleObserver<T> {
}
