/*
 * Forwards SingleObserverCallback events to a FlowableSamplePublisher subscriber. The subscription
 * handle goes to xf, and each onNext calls QJ without passing the value, so only the arrival of an
 * item matters. Errors and completion are passed on through error and complete.
 */
package defaultpackage;

import io.reactivex.internal.operators.flowable.FlowableSamplePublisher$SamplePublisherSubscriber;

public final class SamplePublisherAdapter<T> implements SingleObserverCallback<Object> {

    public final FlowableSamplePublisher$SamplePublisherSubscriber<T> subscriber;

    public SamplePublisherAdapter(FlowableSamplePublisher$SamplePublisherSubscriber<T> parent) {
        this.subscriber = parent;
    }

    @Override
    public void onSubscribe(SubscriptionHandle s) {
        subscriber.xf(s);
    }

    @Override
    public void onNext(Object value) {
        subscriber.QJ();
    }

    @Override
    public void onError(Throwable e) {
        subscriber.error(e);
    }

    @Override
    public void onComplete() {
        subscriber.complete();
    }
}
