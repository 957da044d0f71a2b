package defaultpackage;

/**
 * A handle on running work that can be cancelled: dispose() and isDisposed() of RxJava's
 * Disposable. Every Disposable of the app is one.
 */
public interface SubscriptionHandle extends io.reactivex.disposables.Disposable {
}
