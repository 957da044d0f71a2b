package defaultpackage;

/**
 * Posted to close the app: every BaseMvpActivity finishes on it.
 */
public class CloseEvent {
}
