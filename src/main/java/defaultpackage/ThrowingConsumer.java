/*
 * Consumer-style callback taking one value that may throw any checked exception.
 */
package defaultpackage;

public interface ThrowingConsumer<T> {
    void accept(T t) throws Exception;
}
