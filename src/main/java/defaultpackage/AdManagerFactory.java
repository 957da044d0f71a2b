package defaultpackage;

/**
 * Makes the ad controllers of the screens: the stepped reward ads of a zone (AdLoadController),
 * the ad provider of a scene, and the app's exit-style full-screen ad.
 */
public final class AdManagerFactory {

    private static final AdManagerFactory INSTANCE = new AdManagerFactory();

    private ExitAd exitAd;

    private AdManagerFactory() {
    }

    public static AdManagerFactory getInstance() {
        return INSTANCE;
    }

    public AdLoadController createAdLoadController(long zone, String entrance, String placement) {
        return new AdLoadController(AppContext.getContext(), zone, entrance, placement);
    }

    public AdLoadController createAdLoader(long zone, String entrance, String placement) {
        return createAdLoadController(zone, entrance, placement);
    }

    public AdLoadController createController(long zone, String entrance, String placement) {
        return createAdLoadController(zone, entrance, placement);
    }

    /**
     * The provider of a scene's full-screen ads.
     */
    public AdProvider create(long zone, String scene, String service) {
        return new AdProvider(0, zone, scene, service, null);
    }

    /**
     * A full-screen ad for the scene; getExitAd() gives it back later.
     */
    public ExitAd createExitAd(String scene) {
        exitAd = new ExitAd(AppContext.getContext(), 0, 0L, scene, scene, null, null);
        return exitAd;
    }

    /**
     * A one-off full-screen ad of the scene, to show once with show(activity, mode); it lets its
     * ad go after showing.
     */
    public AdManager createAd(long zone, String scene, String service) {
        return new AdManager(zone, scene, service, true);
    }

    public ExitAd getExitAd() {
        if (exitAd == null) {
            return createExitAd("exit");
        }
        return exitAd;
    }
}
