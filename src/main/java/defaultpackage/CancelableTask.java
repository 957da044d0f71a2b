package defaultpackage;

/**
 * A handle on running work that can be cancelled: dispose() and isDisposed() of RxJava's
 * Disposable. Every Disposable of the app is one.
 */
public interface CancelableTask extends io.reactivex.disposables.Disposable {
}
