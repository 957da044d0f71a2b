package defaultpackage;

/**
 * The handle that the app's calls hand back for cancelling their work: RxJava's Disposable, and
 * at the same time every other name the screens keep such a handle under.
 */
public interface Disposable extends io.reactivex.disposables.Disposable, Disposable2,
        SubscriptionHandle, CancelableTask {
}
