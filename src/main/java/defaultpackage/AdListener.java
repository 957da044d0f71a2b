package defaultpackage;

/**
 * A screen that shows ads and reports the user's behaviour.
 */
public interface AdListener {
}
