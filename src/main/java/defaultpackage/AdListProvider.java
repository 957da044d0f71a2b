package defaultpackage;

/**
 * A screen that shows a banner ad (BannerAdItem) among its content; the banner needs nothing from
 * it beyond being its screen.
 */
public interface AdListProvider {
}
