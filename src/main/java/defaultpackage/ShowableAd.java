package defaultpackage;

/**
 * An ad that is loaded and can be shown on request.
 */
public interface ShowableAd {

    void showAd();
}
