package defaultpackage;

/**
 * The login presenter's session model; the session itself is kept by UserSessionManager.
 */
public class SessionModel {
}
