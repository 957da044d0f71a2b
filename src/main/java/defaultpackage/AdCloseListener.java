package defaultpackage;

/**
 * A screen that is told when an ad closes.
 */
public interface AdCloseListener {
}
