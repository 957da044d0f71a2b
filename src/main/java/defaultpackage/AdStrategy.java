package defaultpackage;

import android.support.annotation.NonNull;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The strategy of a stepped reward-ad scene: the ad unit of each of its four steps.
 */
public final class AdStrategy {

    private AdStrategy() {
    }

    public static class CachedAd {

        public final String[] stepUnitIds = new String[5];

        public void parse(@NonNull JSONObject json) {
            JSONArray units = json.optJSONArray("step_units");
            for (int step = 1; units != null && step <= 4 && step <= units.length(); step++) {
                stepUnitIds[step] = units.optString(step - 1);
            }
        }

        /**
         * The unit id of a step (1 to 4), or null.
         */
        public String getUnitId(int step) {
            return step >= 1 && step <= 4 ? stepUnitIds[step] : null;
        }
    }
}
