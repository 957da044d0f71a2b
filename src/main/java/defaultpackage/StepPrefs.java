package defaultpackage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * StepCounter's stored state, in its own SharedPreferences file so that it survives a restart of
 * the service: today's count and the sensor offset it is counted from, the day they belong to,
 * the reset flags, and the last sensor reading with the uptime it came at.
 */
public final class StepPrefs {

    private static final String FILE = "step_prefs";

    private StepPrefs() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static float getStepCount(Context context) {
        return prefs(context).getFloat("step_count", 0f);
    }

    public static void saveStepCount(Context context, float stepCount) {
        prefs(context).edit().putFloat("step_count", stepCount).apply();
    }

    public static float getStepOffset(Context context) {
        return prefs(context).getFloat("step_offset", 0f);
    }

    public static void saveStepOffset(Context context, float stepOffset) {
        prefs(context).edit().putFloat("step_offset", stepOffset).apply();
    }

    /**
     * The day the count belongs to, as yyyy-MM-dd; null before the first count.
     */
    public static String getDate(Context context) {
        return prefs(context).getString("date", null);
    }

    public static void saveDate(Context context, String date) {
        prefs(context).edit().putString("date", date).apply();
    }

    public static boolean getNeedsReset(Context context) {
        return prefs(context).getBoolean("needs_reset", true);
    }

    public static void saveNeedsReset(Context context, boolean needsReset) {
        prefs(context).edit().putBoolean("needs_reset", needsReset).apply();
    }

    public static boolean getNewDayPending(Context context) {
        return prefs(context).getBoolean("new_day_pending", false);
    }

    public static void saveNewDayPending(Context context, boolean newDayPending) {
        prefs(context).edit().putBoolean("new_day_pending", newDayPending).apply();
    }

    public static int getLastSensorCount(Context context) {
        return prefs(context).getInt("last_sensor_count", 0);
    }

    public static void saveLastSensorCount(Context context, int sensorCount) {
        prefs(context).edit().putInt("last_sensor_count", sensorCount).apply();
    }

    /**
     * The device uptime (SystemClock.elapsedRealtime) of the last reading.
     */
    public static long getLastUpdateTime(Context context) {
        return prefs(context).getLong("last_update_time", 0L);
    }

    public static void saveLastUpdateTime(Context context, long uptime) {
        prefs(context).edit().putLong("last_update_time", uptime).apply();
    }
}
