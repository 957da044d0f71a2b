package defaultpackage;

/**
 * Posted when the cache dialog has cleared the app's cache: Settings shows the new size.
 */
public class CacheClearedEvent {
}
