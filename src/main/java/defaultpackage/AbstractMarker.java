/*
 * Declares an empty abstract class with no fields or methods.
 */
package defaultpackage;

public abstract class AbstractMarker {
}
