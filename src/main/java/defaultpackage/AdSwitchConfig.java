package defaultpackage;

import android.support.annotation.NonNull;

import org.json.JSONObject;

/**
 * Reads the ad switch configs: 139 (whether ads are switched off for this app, the "blocked"
 * mode) and 142 (whether the rate guide shows instead of ads).
 */
public class AdSwitchConfig extends BaseConfigParser<AdSwitchConfig.AdSwitchItem> {

    @Override
    public AdSwitchItem parse(@NonNull JSONObject config) {
        AdSwitchItem item = new AdSwitchItem();
        item.parse(config);
        return item;
    }

    public static class AdSwitchItem extends BaseConfigParser.BaseConfig {

        public boolean adSwitchOn;
        public boolean rateGuideEnabled;

        @Override
        public void parse(@NonNull JSONObject config) {
            super.parse(config);
            adSwitchOn = config.optInt("ad_switch", 0) == 1;
            rateGuideEnabled = config.optInt("rate_guide", 0) == 1;
        }

        public boolean isAdSwitchOn() {
            return adSwitchOn;
        }

        public boolean isRateGuideEnabled() {
            return rateGuideEnabled;
        }
    }
}
