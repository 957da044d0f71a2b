/*
 * Collects events in two stages. onEvent appends a JSON record to the recorded list, flush moves
 * everything recorded into the flushed list, and takeFlushed hands that list to the caller and
 * empties it. Each list has its own lock, and flush holds both locks, taking recorded first.
 */
package defaultpackage;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The event reporter's entry point: onEvent() records an event, flush() hands the recorded events
 * on to be packed (PackStore.createPacks) and sent.
 */
public final class AppLog {

    public static volatile HeaderCallback headerCallback;

    private static final List<JSONObject> recorded = new ArrayList<>();
    private static final List<JSONObject> flushed = new ArrayList<>();

    private AppLog() {
    }

    public static void onEvent(String name, Bundle params) {
        JSONObject event = new JSONObject();
        try {
            event.put("event", name);
            event.put("local_time_ms", System.currentTimeMillis());
            JSONObject values = new JSONObject();
            if (params != null) {
                for (String key : params.keySet()) {
                    // Bundle.get gives the raw value, which JSONObject.put stores as it is. A
                    // value put rejects, such as a non-finite double, throws JSONException and
                    // drops the whole event.
                    values.put(key, params.get(key));
                }
            }
            event.put("params", values);
        } catch (JSONException e) {
            DebugLog.log("event not recorded: " + name, e);
            return;
        }
        // The JSON is built before taking the lock, so the lock is held only for the append.
        synchronized (recorded) {
            recorded.add(event);
        }
    }

    public static void flush() {
        synchronized (recorded) {
            synchronized (flushed) {
                // The locks nest as recorded, then flushed. takeFlushed takes flushed alone, so no
                // two calls ever wait on each other in opposite order. Events recorded while flush
                // runs wait for the recorded lock and go out with the next flush.
                flushed.addAll(recorded);
            }
            recorded.clear();
        }
    }

    /**
     * The flushed events, taken out of the reporter.
     */
    public static List<JSONObject> takeFlushed() {
        synchronized (flushed) {
            // A copy is returned, so the caller owns the list and later flushes do not change it.
            List<JSONObject> events = new ArrayList<>(flushed);
            flushed.clear();
            return events;
        }
    }

    public static HeaderCallback getHeaderCallback() {
        return headerCallback;
    }
}
