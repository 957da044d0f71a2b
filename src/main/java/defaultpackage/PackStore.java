package defaultpackage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The event packs waiting to be sent, in the "pack" table: createPacks() packs the flushed events
 * with their header, queryPacks() gives the packs left from earlier rounds.
 */
public class PackStore {

    public final SQLiteOpenHelper dbHelper;
    public String extra;
    private final Set<Long> createdIds = new HashSet<>();

    public PackStore(Context context) {
        dbHelper = new SQLiteOpenHelper(context, "applog_packs.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE pack (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data BLOB, "
                        + "_time INTEGER, _fail INTEGER DEFAULT 0, _extra TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * Packs the events that AppLog has flushed under the header and stores the pack; null when
     * there are none.
     */
    public synchronized ArrayList<Pack> createPacks(JSONObject header) {
        createdIds.clear();
        List<JSONObject> events = AppLog.takeFlushed();
        if (events.isEmpty()) {
            return null;
        }
        JSONObject body = new JSONObject();
        try {
            body.put("header", header);
            body.put("event_v3", new JSONArray(events));
        } catch (JSONException e) {
            DebugLog.log("pack not created", e);
            return null;
        }
        byte[] data = body.toString().getBytes(StandardCharsets.UTF_8);
        long now = System.currentTimeMillis();
        ContentValues values = new ContentValues();
        values.put("_data", data);
        values.put("_time", now);
        values.put("_extra", extra);
        long id = dbHelper.getWritableDatabase().insert("pack", null, values);
        createdIds.add(id);
        ArrayList<Pack> packs = new ArrayList<>(1);
        packs.add(new Pack(id, data, now, 0, extra));
        return packs;
    }

    /**
     * The stored packs, less those that createPacks() has just made.
     */
    public synchronized ArrayList<Pack> queryPacks() {
        ArrayList<Pack> packs = new ArrayList<>();
        try (Cursor cursor = dbHelper.getReadableDatabase().query("pack",
                new String[]{"_id", "_data", "_time", "_fail", "_extra"}, null, null, null, null, "_id")) {
            while (cursor.moveToNext()) {
                long id = cursor.getLong(0);
                if (!createdIds.contains(id)) {
                    packs.add(new Pack(id, cursor.getBlob(1), cursor.getLong(2), cursor.getInt(3), cursor.getString(4)));
                }
            }
        }
        return packs;
    }

    /**
     * Records how a pack's sending went: a sent pack leaves the store, a failed one keeps its
     * extra and, where asked, counts the failure.
     */
    public synchronized void updatePack(Pack pack, boolean sent, String extra, boolean countFailure) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String[] id = {String.valueOf(pack.id)};
        if (sent) {
            db.delete("pack", "_id=?", id);
            return;
        }
        pack.extra = extra;
        if (countFailure) {
            pack.failCount++;
        }
        ContentValues values = new ContentValues();
        values.put("_extra", extra);
        values.put("_fail", pack.failCount);
        db.update("pack", values, "_id=?", id);
    }

    public synchronized void setExtra(String extra) {
        this.extra = extra;
    }
}
