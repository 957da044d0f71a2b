package defaultpackage;

/**
 * A source of a stream that a StreamObserver subscribes to.
 */
public interface ValueSource<T> {

    void subscribe(StreamObserver<? super T> observer);
}
