package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import defaultpackage.AppContext;

/**
 * Stand-in for MMKV, Tencent's key-value store (com.tencent:mmkv). The served AAR needs its native
 * library, which can't load on the JVM where the app runs under Robolectric, so each MMKV instance
 * is kept in the private SharedPreferences file of the same id ("mmkv.default" for defaultMMKV()).
 * A Parcelable is marshalled with Parcel and stored as Base64 text. Only the members the app calls
 * are here.
 */
public class MMKV {

    public static final int MULTI_PROCESS_MODE = 1 << 1;

    private static final String DEFAULT_MMAP_ID = "mmkv.default";

    private final String mmapID;

    private MMKV(String mmapID) {
        this.mmapID = mmapID;
    }

    public static MMKV mmkvWithID(String mmapID) {
        return new MMKV(mmapID);
    }

    /**
     * The mode is not kept: a SharedPreferences file is private to one process.
     */
    public static MMKV mmkvWithID(String mmapID, int mode) {
        return mmkvWithID(mmapID);
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID(DEFAULT_MMAP_ID);
    }

    public boolean encode(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
        return true;
    }

    public boolean encode(String key, int value) {
        preferences().edit().putInt(key, value).apply();
        return true;
    }

    public boolean encode(String key, long value) {
        preferences().edit().putLong(key, value).apply();
        return true;
    }

    /**
     * A null value removes the key, as in MMKV.
     */
    public boolean encode(String key, String value) {
        preferences().edit().putString(key, value).apply();
        return true;
    }

    /**
     * A null value removes the key, as in MMKV.
     */
    public boolean encode(String key, Parcelable value) {
        String text = null;
        if (value != null) {
            Parcel parcel = Parcel.obtain();
            try {
                value.writeToParcel(parcel, value.describeContents());
                text = Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP);
            } finally {
                parcel.recycle();
            }
        }
        return encode(key, text);
    }

    /**
     * Writes what was set to the file now.
     */
    public void sync() {
        preferences().edit().commit();
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        return preferences().getBoolean(key, defaultValue);
    }

    public int decodeInt(String key) {
        return decodeInt(key, 0);
    }

    public int decodeInt(String key, int defaultValue) {
        return preferences().getInt(key, defaultValue);
    }

    public long decodeLong(String key, long defaultValue) {
        return preferences().getLong(key, defaultValue);
    }

    public String decodeString(String key) {
        return decodeString(key, null);
    }

    public String decodeString(String key, String defaultValue) {
        return preferences().getString(key, defaultValue);
    }

    /**
     * Reads the value back through tClass's static CREATOR field. As in MMKV, a missing key or a
     * value that can't be read back gives null. The result takes the type it is assigned to, so
     * tClass may be a Class of an unbounded type variable, as in AppStorage.
     */
    @SuppressWarnings("unchecked")
    public <T extends Parcelable> T decodeParcelable(String key, Class<?> tClass) {
        String text = decodeString(key);
        if (text == null) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        try {
            byte[] bytes = Base64.decode(text, Base64.NO_WRAP);
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            Parcelable.Creator<?> creator = (Parcelable.Creator<?>) tClass.getField("CREATOR").get(null);
            return (T) creator.createFromParcel(parcel);
        } catch (Exception e) {
            return null;
        } finally {
            parcel.recycle();
        }
    }

    private SharedPreferences preferences() {
        return AppContext.getContext().getSharedPreferences(mmapID, Context.MODE_PRIVATE);
    }
}
