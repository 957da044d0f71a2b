package defaultpackage;

/**
 * Where a WeekDataSubscribe hands on its values: RxJava's emitter under the name the chart loader
 * uses.
 */
public interface WeekDataEmitter<T> {

    void onNext(T value);

    void onComplete();
}
