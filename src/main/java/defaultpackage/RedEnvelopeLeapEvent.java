package defaultpackage;

/**
 * Posted when a shaken cash bag closes: the shake screen flies coins to its cash amount.
 */
public class RedEnvelopeLeapEvent {
}
