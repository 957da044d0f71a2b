package defaultpackage;

import android.support.annotation.NonNull;

import org.json.JSONObject;

import java.util.Collections;
import java.util.Map;

/**
 * One ad config item: its key names the feature it is for, which getFeatureFlags() turns into the
 * zone bit the screens ask with.
 */
public abstract class AdStrategyInfoItem {

    public String key;
    public long zone;

    public void parse(@NonNull JSONObject json) {
        key = json.optString("key");
        Long bit = getFeatureFlags().get(key);
        zone = bit == null ? 0 : bit;
    }

    public Map<String, Long> getFeatureFlags() {
        return Collections.emptyMap();
    }
}
