package defaultpackage;

/**
 * The user's coins under the name the sign-in result uses: UserSessionManager keeps them, and
 * getInstance().setCoins reaches it.
 */
public class UserCoinManager extends UserSessionManager {
}
