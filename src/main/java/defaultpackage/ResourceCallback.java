package defaultpackage;

import io.reactivex.internal.fuseable.QueueFuseable;

/**
 * The queue side of a fused stream stage: RxJava's QueueFuseable. With Disposable2 it makes
 * GenericRequest, RxJava's QueueDisposable.
 */
public interface ResourceCallback<T> extends QueueFuseable<T> {
}
