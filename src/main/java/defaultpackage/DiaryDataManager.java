package defaultpackage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.hutool.core.date.DateUtil;

/**
 * The diary store: one row a day, keyed by the day's local midnight in milliseconds, in SQLite.
 * It hands out one bean a day, the same object on every read, refreshed from its row; so a list
 * showing a day shows what a screen has since changed and saved in it. Lists come newest first.
 */
public class DiaryDataManager extends SQLiteOpenHelper {

    public static final int PAGE_SIZE = 10;
    private static final String TABLE = "diary";

    public static DiaryDataManager instance;

    private final Map<Long, StepCountBean> beans = new HashMap<>();

    private DiaryDataManager(Context context) {
        super(context, "diary.db", null, 1);
    }

    public static synchronized DiaryDataManager getInstance(Context context) {
        if (instance == null) {
            instance = new DiaryDataManager(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (date INTEGER PRIMARY KEY, type INTEGER, weekday INTEGER,"
                + " steps INTEGER, weight REAL, mood INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Adds the day unless it is there already, which then stays as it is.
     */
    public void insert(DiaryItem item) {
        getWritableDatabase().insertWithOnConflict(TABLE, null, values(item), SQLiteDatabase.CONFLICT_IGNORE);
    }

    /**
     * Writes the day, adding it or replacing what was stored for it.
     */
    public void saveRecord(DiaryItem item) {
        getWritableDatabase().insertWithOnConflict(TABLE, null, values(item), SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void saveItem(DiaryItem item) {
        saveRecord(item);
    }

    public void update(DiaryItem item) {
        saveRecord(item);
    }

    public void deleteRecord(DiaryItem item) {
        getWritableDatabase().delete(TABLE, "date = ?", new String[]{String.valueOf(item.getDate())});
        beans.remove(item.getDate());
    }

    /**
     * The stored day, or null.
     */
    public StepCountBean queryByDate(long date) {
        List<StepCountBean> found = query("date = ?", new String[]{String.valueOf(date)}, null);
        return found.isEmpty() ? null : found.get(0);
    }

    public boolean hasRecord(long date) {
        return queryByDate(date) != null;
    }

    /**
     * The stored day, or a new empty one for that date, stored once it is saved.
     */
    public StepCountBean getRecordByDate(long date) {
        StepCountBean record = queryByDate(date);
        if (record == null) {
            record = new StepCountBean();
            record.setDate(date);
            record.setValue(CalendarUtils2.getDayOfWeek(new Date(date)).getValue());
        }
        return record;
    }

    public DiaryItem getItem(long date) {
        return getRecordByDate(date);
    }

    public List<StepCountBean> getAllRecords() {
        return query(null, null, null);
    }

    /**
     * The days of the 1-based page, newest first.
     */
    public List<StepCountBean> loadRecords(int page) {
        return query(null, null, (page - 1) * PAGE_SIZE + "," + PAGE_SIZE);
    }

    public List<StepCountBean> getRecords(int page) {
        return loadRecords(page);
    }

    public List<DiaryItem> queryItems(int page) {
        return new ArrayList<DiaryItem>(loadRecords(page));
    }

    /**
     * This week's days, from Monday to Sunday.
     */
    public List<DiaryItem> getWeekData() {
        Date now = new Date();
        String[] week = {String.valueOf(DateUtil.beginOfWeek(now).getTime()),
                String.valueOf(DateUtil.endOfWeek(now).getTime())};
        return new ArrayList<DiaryItem>(query("date BETWEEN ? AND ?", week, null));
    }

    public List<DiaryItem> getWeekItems() {
        return getWeekData();
    }

    public List<DiaryItem> getDiaryItems() {
        return getWeekData();
    }

    private List<StepCountBean> query(String selection, String[] args, String limit) {
        List<StepCountBean> days = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query(TABLE, null, selection, args, null, null, "date DESC", limit)) {
            while (cursor.moveToNext()) {
                long date = cursor.getLong(cursor.getColumnIndexOrThrow("date"));
                StepCountBean day = beans.get(date);
                if (day == null) {
                    day = new StepCountBean();
                    beans.put(date, day);
                }
                day.setDate(date);
                day.setType(cursor.getInt(cursor.getColumnIndexOrThrow("type")));
                day.setValue(cursor.getInt(cursor.getColumnIndexOrThrow("weekday")));
                day.setSteps(cursor.getInt(cursor.getColumnIndexOrThrow("steps")));
                day.setWeight(cursor.getFloat(cursor.getColumnIndexOrThrow("weight")));
                day.setMoodImage(cursor.getInt(cursor.getColumnIndexOrThrow("mood")));
                days.add(day);
            }
        }
        return days;
    }

    private static ContentValues values(DiaryItem item) {
        ContentValues values = new ContentValues();
        values.put("date", item.getDate());
        values.put("type", item.getType());
        values.put("weekday", item.getWeekday());
        values.put("steps", item.getSteps());
        values.put("weight", item.getWeight());
        values.put("mood", item.getMood());
        return values;
    }
}
