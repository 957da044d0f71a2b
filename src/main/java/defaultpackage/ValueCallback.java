/*
 * Generic interface with no methods; T is not used by any member.
 */
package defaultpackage;

public interface ValueCallback<T> {
}
