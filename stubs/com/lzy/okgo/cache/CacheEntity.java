/*
 * Stores a cached response as one table row: the key, the stored time and the data as Java
 * serialization, with unreadable data read back as null. Response headers are neither stored nor
 * read here, unlike OkGo's entry, which keeps them in a head column.
 */
package com.lzy.okgo.cache;

import android.content.ContentValues;
import android.database.Cursor;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Stand-in for OkGo's cached response entry (OkGo is not served): one row of the cache table,
 * the response data under its key with the time it was stored, the data kept as Java
 * serialization.
 */
public class CacheEntity<T> {

    public static final String KEY = "key";
    public static final String LOCAL_EXPIRE = "localExpire";
    public static final String DATA = "data";

    public String key;
    public long localExpire;
    public T data;

    public void setKey(String key) {
        this.key = key;
    }

    public static ContentValues getContentValues(CacheEntity<?> entity) {
        ContentValues values = new ContentValues();
        values.put(KEY, entity.key);
        values.put(LOCAL_EXPIRE, entity.localExpire);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(entity.data);
        } catch (IOException e) {
            throw new IllegalArgumentException("cache data is not serializable", e);
        }
        values.put(DATA, bytes.toByteArray());
        return values;
    }

    public static CacheEntity<?> parseCursorToBean(Cursor cursor) {
        CacheEntity<Object> entity = new CacheEntity<>();
        entity.key = cursor.getString(cursor.getColumnIndexOrThrow(KEY));
        entity.localExpire = cursor.getLong(cursor.getColumnIndexOrThrow(LOCAL_EXPIRE));
        byte[] data = cursor.getBlob(cursor.getColumnIndexOrThrow(DATA));
        if (data != null) {
            try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data))) {
                entity.data = in.readObject();
            } catch (IOException | ClassNotFoundException e) {
                entity.data = null;
            }
        }
        return entity;
    }
}
