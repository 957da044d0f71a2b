package defaultpackage;

/**
 * Told the device id that IdQueryHelper found.
 */
public interface IdCallback {

    void onResult(String id);
}
