package defaultpackage;

/**
 * Posted when the user accepts a red bag's result: the red bag screen closes on it.
 */
public class AdShowEvent {
}
