package defaultpackage;

/**
 * What a cached response is read into (CacheStore.readCache). Its implementations define how.
 */
public interface CacheCallback<T> {
}
