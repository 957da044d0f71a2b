/*
 * Cache contract: get a stored entry, read it back through a callback, and save or update
 * responses.
 */
package defaultpackage;

import com.lzy.okgo.cache.CacheEntity;

public interface CacheStore<T> {
    CacheEntity<T> getCache();

    void readCache(CacheEntity<T> cacheEntity, CacheCallback<T> cacheCallback);

    void saveCache(CacheResponse<T> cacheResponse);

    void updateCache(CacheResponse<T> cacheResponse);
}
