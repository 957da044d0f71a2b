package defaultpackage;

/**
 * Takes a value, maybe throwing: RxJava's Consumer, and a ThrowingConsumer for the app's calls.
 */
public interface Consumer<T> extends ThrowingConsumer<T>, io.reactivex.functions.Consumer<T> {
}
