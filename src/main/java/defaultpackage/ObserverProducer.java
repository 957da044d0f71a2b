/*
 * Joins an RxObserver of T and a ResultSource of R into one type.
 */
package defaultpackage;

public interface ObserverProducer<T, R> extends RxObserver<T>, ResultSource<R> {
}
