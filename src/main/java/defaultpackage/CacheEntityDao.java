/*
 * Stores cache entries in the "cache" table by converting each entry to and from database rows
 * with CacheEntity's own helpers, and hands the queries, deletes and replaces to BaseDao. Entries
 * are looked up and removed by their key column, and one shared instance is reached through the
 * holder class.
 */
package defaultpackage;

import android.content.ContentValues;
import android.database.Cursor;

import com.lzy.okgo.cache.CacheEntity;

import java.util.List;

public class CacheEntityDao extends BaseDao<CacheEntity<?>> {

    public static class InstanceHolder {
        public static final CacheEntityDao INSTANCE = new CacheEntityDao();

        public static CacheEntityDao getInstance() {
            return INSTANCE;
        }
    }

    public static CacheEntityDao getInstance() {
        return InstanceHolder.getInstance();
    }

    public CacheEntityDao() {
        super(new CacheDbHelper());
    }

    @Override
    public ContentValues toContentValues(CacheEntity<?> cacheEntity) {
        return CacheEntity.getContentValues(cacheEntity);
    }

    @Override
    public CacheEntity<?> fromCursor(Cursor cursor) {
        return CacheEntity.parseCursorToBean(cursor);
    }

    public CacheEntity<?> findByKey(String key) {
        if (key == null) {
            return null;
        }
        // Only the first matching row is returned. If several rows share a key, the others are
        // ignored.
        List<CacheEntity<?>> list = query("key=?", new String[]{key});
        if (list.size() > 0) {
            return list.get(0);
        }
        return null;
    }


    public boolean deleteByKey(String key) {
        if (key == null) {
            return false;
        }
        return delete("key=?", new String[]{key});
    }

    public <T> CacheEntity<T> putByKey(String key, CacheEntity<T> cacheEntity) {
        // The entry's own key is overwritten before the replace, so the row is stored under the
        // key passed in.
        cacheEntity.setKey(key);
        replace(cacheEntity);
        return cacheEntity;
    }

    @Override
    public String getTableName() {
        return "cache";
    }
}
