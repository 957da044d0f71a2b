package defaultpackage;

/**
 * A receiver of a stream's items and of its one terminal event: the same three calls as
 * StreamConsumer.
 */
public interface EventObserver<T> extends StreamConsumer<T> {
}
