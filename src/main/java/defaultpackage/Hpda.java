package defaultpackage;

/**
 * Something that hands on values to whoever subscribes: RxJava's ObservableSource, under the name
 * the app's chains give it (YmDC is one).
 */
public interface Hpda<T> extends io.reactivex.ObservableSource<T> {
}
