/*
 * Callback for ad outcomes where only onFailure must be implemented; the other hooks default to
 * doing nothing.
 */
package defaultpackage;

public interface AdCallback {
    default void onSuccess() {
    }

    default void onClose() {
    }

    default void onError(Throwable t) {
    }

    void onFailure(String error);
}
