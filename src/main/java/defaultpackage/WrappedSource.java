/*
 * A stream observer that holds a public, mutable reference to a DataSource of the same element
 * type.
 */
package defaultpackage;

public final class WrappedSource<T> implements StreamObserver<T> {
  public DataSource<T> source;
}
