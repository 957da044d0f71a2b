/*
 * Callback that receives an untyped result with the EventKey it belongs to.
 */
package defaultpackage;

public interface ResultCallback2 {
    void onResult(EventKey eventKey, Object result);
}
