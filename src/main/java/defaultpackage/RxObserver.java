package defaultpackage;

/**
 * A subscriber of a stream: it is handed the handle of its subscription, then the items, then
 * one terminal event.
 */
public interface RxObserver<T> {

    void onSubscribe(SubscriptionHandle handle);

    void onNext(T t);

    void onError(Throwable throwable);

    void onComplete();
}
