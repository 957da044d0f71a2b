/*
 * Narrows RxObserver so that onSubscribe takes a SubscriptionHandle.
 */
package defaultpackage;

public interface SingleObserverCallback<T> extends RxObserver<T> {

  @Override
  void onSubscribe(SubscriptionHandle handle);

}
