package defaultpackage;

/**
 * A BiddingAdInfo under the name the network wrappers extend.
 */
public abstract class BaseAdWrapper extends BiddingAdInfo {
}
