package defaultpackage;

/**
 * Makes the full-screen ad a game shows at its end (the exit scene's, AdManagerFactory's).
 */
public final class ExitAdFactory {

    private static final ExitAdFactory INSTANCE = new ExitAdFactory();

    private ExitAdFactory() {
    }

    public static ExitAdFactory getInstance() {
        return INSTANCE;
    }

    public ExitAd create() {
        return AdManagerFactory.getInstance().createExitAd("exit");
    }
}
