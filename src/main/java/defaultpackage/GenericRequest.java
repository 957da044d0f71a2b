/*
 * Joins ResourceCallback and Disposable2 into one generic type, adding no members.
 */
package defaultpackage;

public interface GenericRequest<T> extends ResourceCallback<T>, Disposable2 {

}
