/*
 * Opens okgo.db at schema version 1, creating the response cache table on first use.
 */
package defaultpackage;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lzy.okgo.cache.CacheEntity;

/**
 * The database of the response cache: one table, "cache", of CacheEntity rows.
 */
public class CacheDbHelper extends SQLiteOpenHelper {

    public CacheDbHelper() {
        super(AppContext.getContext(), "okgo.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // KEY is the primary key, so each cache key holds one row. The expiry is stored as an
        // integer and the data as a blob.
        db.execSQL("CREATE TABLE cache (" + CacheEntity.KEY + " VARCHAR PRIMARY KEY, "
                + CacheEntity.LOCAL_EXPIRE + " INTEGER, " + CacheEntity.DATA + " BLOB)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change throws away every cached response instead of migrating it.
        db.execSQL("DROP TABLE IF EXISTS cache");
        onCreate(db);
    }
}
