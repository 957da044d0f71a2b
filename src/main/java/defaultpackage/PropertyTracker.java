/*
 * Keeps a running average per key for float values while enabled, creating each key's
 * RunningAverage on first use. Values for the key "__container" are also passed, raw rather than
 * averaged, to every registered listener. While disabled, values are dropped and no trackers are
 * created.
 */
package defaultpackage;

import android.support.v4.util.ArraySet;
import android.support.v4.util.Pair;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class PropertyTracker {
    /**
     * Being a set, a listener added twice is still notified once per value.
     */
    public final Set<ValueListener> listeners = new ArraySet<>();
    /**
     * Starts false, so nothing is recorded until setEnabled(true).
     */
    public boolean enabled = false;
    public final Map<String, RunningAverage> trackers = new HashMap<>();

    public PropertyTracker() {
        // Descending comparator by value; the instance is created but not kept.
        new Comparator<Pair<String, Float>>() {
            @Override
            public int compare(Pair<String, Float> o1, Pair<String, Float> o2) {
                float max1 = o1.second;
                float max2 = o2.second;
                if (max2 > max1) {
                    return 1;
                } else if (max1 > max2) {
                    return -1;
                } else {
                    return 0;
                }
            }
        };
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void dispatchValue(String key, float value) {
        if (!enabled) {
            return;
        }
        RunningAverage tracker = trackers.get(key);
        if (tracker == null) {
            tracker = new RunningAverage();
            trackers.put(key, tracker);
        }
        tracker.addSample(value);
        if (key.equals("__container")) {
            for (ValueListener listener : listeners) {
                listener.onValueChanged(value);
            }
        }
    }

    public interface ValueListener {
        void onValueChanged(float value);
    }
}
