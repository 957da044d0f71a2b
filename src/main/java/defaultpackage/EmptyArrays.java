/*
 * Shared zero-length Object and Class arrays that any caller can reuse.
 */
package defaultpackage;

public class EmptyArrays {
    public static final Object[] emptyObjects = new Object[0];
    public static final Class[] emptyClasses = new Class[0];
}
