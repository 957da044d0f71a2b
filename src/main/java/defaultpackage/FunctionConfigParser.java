/*
 * Parses a JSON object into a FunctionConfig that reads the base fields first, then the "position"
 * and "function" strings. A single static weight map, seeded with "sport_sort" mapped to 32768, is
 * shared by every instance and returned by getSportSortWeights.
 */
package defaultpackage;

import android.support.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class FunctionConfigParser extends BaseConfigParser<FunctionConfigParser.FunctionConfig> {

    @Override
    public FunctionConfig parse(@NonNull JSONObject config) {
        return FunctionConfig.fromJson(config);
    }

    public static class FunctionConfig extends BaseConfigParser.BaseConfig {

        /**
         * This static map is shared by all instances, so an entry added through any instance's
         * getter is visible to all of them.
         */
        public static HashMap<String, Long> sportSortWeights = new HashMap<>();
        public String function;
        public String position;

        static {
            sportSortWeights.put("sport_sort", 32768L);
        }

        public static FunctionConfig fromJson(@NonNull JSONObject config) {
            FunctionConfig ext = new FunctionConfig();
            ext.parse(config);
            return ext;
        }

        @Override
        public void parse(@NonNull JSONObject config) {
            // Base fields are parsed before this class's own fields.
            super.parse(config);
            // optString gives an empty string rather than null when the key is missing.
            position = config.optString("position");
            function = config.optString("function");
        }

        public String getPosition() {
            return position;
        }

        public String getFunction() {
            return function;
        }


        @Override
        public Map<String, Long> getSportSortWeights() {
            return sportSortWeights;
        }
    }
}
