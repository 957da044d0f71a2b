package defaultpackage;

/**
 * Turns a value into another, maybe throwing: RxJava's Function, under the name the app's chains
 * give it (apply).
 */
public interface NsfE<T, R> extends io.reactivex.functions.Function<T, R> {
}
