package defaultpackage;

import org.reactivestreams.Publisher;

/**
 * A source of a stream of R: Reactive Streams' Publisher.
 */
public interface ResultSource<R> extends Publisher<R> {
}
