package defaultpackage;

import android.support.annotation.NonNull;

import org.json.JSONObject;

import java.util.Collections;
import java.util.Map;

/**
 * Reads one kind of remote config from its JSON.
 */
public abstract class BaseConfigParser<T extends BaseConfigParser.BaseConfig> {

    public abstract T parse(@NonNull JSONObject config);

    /**
     * A config read from JSON; each kind reads its own fields in parse. A kind that orders the
     * sport tasks names their weights.
     */
    public abstract static class BaseConfig {

        public void parse(@NonNull JSONObject config) {
        }

        public Map<String, Long> getSportSortWeights() {
            return Collections.emptyMap();
        }
    }
}
