package defaultpackage;

/**
 * Told the device id that a lookup found.
 */
public interface ResultCallback3 {

    void onResult(String result);
}
