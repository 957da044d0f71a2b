package defaultpackage;

import java.util.Iterator;

/**
 * An iterator under the name that IteratorUtils takes.
 */
public interface IteratorAdapter<E> extends Iterator<E> {
}
