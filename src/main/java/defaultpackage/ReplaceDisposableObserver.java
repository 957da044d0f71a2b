/*
 * SingleObserver that stores its upstream Disposable in a shared AtomicReference and passes
 * success and error signals to a downstream observer.
 */
package defaultpackage;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Replaces the held disposable on subscribe and forwards the other signals downstream.
 */
public final class ReplaceDisposableObserver<T> implements SingleObserver<T> {

  public final AtomicReference<Disposable> upstream;
  public final SingleObserver<? super T> downstream;

  public ReplaceDisposableObserver(AtomicReference<Disposable> upstream, SingleObserver<? super T> downstream) {
    this.upstream = upstream;
    this.downstream = downstream;
  }

  @Override
  public void onSubscribe(Disposable d) {
    // DisposableHelper.replace swaps in d without disposing the previous value; if the reference
    // already holds the disposed marker, d is disposed instead. Downstream never gets onSubscribe
    // from here.
    DisposableHelper.replace(upstream, d);
  }

  @Override
  public void onSuccess(T value) {
    downstream.onSuccess(value);
  }

  @Override
  public void onError(Throwable e) {
    downstream.onError(e);
  }
}
