package defaultpackage;

/**
 * Brings the stored session (user, coins, cookie) back before a login is tried.
 */
public final class SessionBootstrap {

    private SessionBootstrap() {
    }

    public static void init() {
        UserSessionManager.getInstance();
    }
}
