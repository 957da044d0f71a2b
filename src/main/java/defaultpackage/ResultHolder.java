/*
 * Exposes a numeric result code together with an untyped payload.
 */
package defaultpackage;

public interface ResultHolder {
    int getCode();
    Object getPayload();
}
