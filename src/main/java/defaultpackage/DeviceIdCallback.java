package defaultpackage;

/**
 * Told the device id that a lookup found: the same call as ResultCallback3.
 */
public interface DeviceIdCallback extends ResultCallback3 {
}
