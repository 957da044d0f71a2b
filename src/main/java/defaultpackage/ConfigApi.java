/*
 * Parses a config's JSON into a ConfigItem whose enabled flag is set only when status is exactly
 * 1.
 */
package defaultpackage;

import android.support.annotation.NonNull;

import org.json.JSONObject;

/**
 * Reads config 178, which says whether the maker SDK's receivers (ConfigSyncManager) run.
 */
public class ConfigApi extends BaseConfigParser<ConfigApi.ConfigItem> {

    @Override
    public ConfigItem parse(@NonNull JSONObject config) {
        ConfigItem item = new ConfigItem();
        item.parse(config);
        return item;
    }

    public static class ConfigItem extends BaseConfigParser.BaseConfig {

        public boolean enabled;

        @Override
        public void parse(@NonNull JSONObject config) {
            super.parse(config);
            // A missing status defaults to 0, so an absent status or any value other than 1 leaves
            // the item disabled.
            enabled = config.optInt("status", 0) == 1;
        }

        public boolean isValid() {
            return enabled;
        }
    }
}
