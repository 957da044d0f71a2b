package defaultpackage;

/**
 * Something that reports a user's behaviour to the server.
 */
public interface Reporter {
}
