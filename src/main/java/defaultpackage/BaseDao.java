/*
 * Gives subclasses generic query, delete and replace on one table over a shared SQLiteOpenHelper.
 * The subclass supplies the table name and the row and object mappings that each call uses.
 */
package defaultpackage;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes rows of one table as objects of type T; the subclass names the table and maps
 * rows to objects and back.
 */
public abstract class BaseDao<T> {

    public final SQLiteOpenHelper helper;

    public BaseDao(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    public abstract ContentValues toContentValues(T t);

    public abstract T fromCursor(Cursor cursor);

    public abstract String getTableName();

    public List<T> query(String selection, String[] selectionArgs) {
        List<T> list = new ArrayList<>();
        SQLiteDatabase db = helper.getReadableDatabase();
        // All columns are read (null projection), in no set order. Try-with-resources closes the
        // cursor even if fromCursor throws. When nothing matches, the result is an empty list.
        try (Cursor cursor = db.query(getTableName(), null, selection, selectionArgs, null, null, null)) {
            while (cursor.moveToNext()) {
                list.add(fromCursor(cursor));
            }
        }
        return list;
    }

    public boolean delete(String whereClause, String[] whereArgs) {
        // True only if at least one row was removed. A null whereClause deletes every row.
        return helper.getWritableDatabase().delete(getTableName(), whereClause, whereArgs) > 0;
    }

    public boolean replace(T t) {
        // SQLite REPLACE deletes a row that conflicts on a unique key before inserting, so this
        // inserts or overwrites; -1 means the insert failed.
        return helper.getWritableDatabase().replace(getTableName(), null, toContentValues(t)) != -1;
    }
}
