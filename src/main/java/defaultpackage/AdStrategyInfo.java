package defaultpackage;

import android.support.annotation.NonNull;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads one kind of ad config item from its JSON. AdConfigItem is the strategy of one ad scene:
 * its unit id (which ad sources the config lists for it), its extra ad ids, and how often each
 * source may show (a daily count and a minimum interval in minutes per source name).
 */
public abstract class AdStrategyInfo<T extends AdStrategyInfoItem> {

    public abstract T parse(@NonNull JSONObject json);

    public static class AdConfigItem extends AdStrategyInfoItem {

        public String unitId;
        public String[] adIds;
        public Map<String, Integer> sourceCountLimits;
        public Map<String, Float> intervalLimits;

        @Override
        public void parse(@NonNull JSONObject json) {
            super.parse(json);
            unitId = json.optString("unit_id");
            adIds = StringSplitter.split(json.optString("ad_id_2"), ";");
            JSONObject counts = json.optJSONObject("source_count_limit");
            if (counts != null) {
                sourceCountLimits = new HashMap<>();
                JSONArray names = counts.names();
                for (int i = 0; names != null && i < names.length(); i++) {
                    sourceCountLimits.put(names.optString(i), counts.optInt(names.optString(i)));
                }
            }
            JSONObject intervals = json.optJSONObject("interval_limit");
            if (intervals != null) {
                intervalLimits = new HashMap<>();
                JSONArray names = intervals.names();
                for (int i = 0; names != null && i < names.length(); i++) {
                    intervalLimits.put(names.optString(i), (float) intervals.optDouble(names.optString(i)));
                }
            }
        }

        public String getUnitId() {
            return unitId;
        }

        public String[] getAdIds() {
            return adIds;
        }

        public Map<String, Integer> getSourceCountLimits() {
            return sourceCountLimits;
        }

        public Map<String, Float> getIntervalLimits() {
            return intervalLimits;
        }
    }

    public static AdConfigItem parseStrategy(@NonNull JSONObject json) {
        AdConfigItem item = new AdConfigItem();
        item.parse(json);
        return item;
    }
}
