package defaultpackage;

import java.util.Iterator;

/** Static utility methods for {@link Iterator} instances. */
public final class IteratorUtils {

  /**
   * Returns the given adapter as a plain {@link Iterator}; the adapter is itself an iterator.
   */
  public static Iterator asIterator(IteratorAdapter iterable) {
    return iterable;
  }

}
