package defaultpackage;

/**
 * A response that a CacheStore saves or updates. The store's implementations read it.
 */
public class CacheResponse<T> {
}
