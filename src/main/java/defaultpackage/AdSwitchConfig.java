package defaultpackage;

import android.support.annotation.NonNull;

import org.json.JSONObject;

/**
 * Reads the ad switch configs: 139 (whether ads are switched off for this app, the "blocked"
 * mode, and the live-wallpaper offer's status and switches) and 142 (whether the rate guide shows
 * instead of ads).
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
        public int status;
        public int pageType;
        public boolean phonePermissionNeeded;
        public boolean stepEnabled, sportEnabled, packetEnabled, debrisEnabled, coinEnabled;

        @Override
        public void parse(@NonNull JSONObject config) {
            super.parse(config);
            adSwitchOn = config.optInt("ad_switch", 0) == 1;
            rateGuideEnabled = config.optInt("rate_guide", 0) == 1;
            status = config.optInt("status", 0);
            stepEnabled = config.optInt("step_switch", 0) == 1;
            sportEnabled = config.optInt("sport_switch", 0) == 1;
            packetEnabled = config.optInt("packet_switch", 0) == 1;
            debrisEnabled = config.optInt("debris_switch", 0) == 1;
            coinEnabled = config.optInt("coin_switch", 0) == 1;
            pageType = config.optInt("page_type", 0);
            phonePermissionNeeded = config.optInt("phone_permission", 0) == 1;
        }

        /**
         * 1 when the live-wallpaper offer is on; the switches tell which kinds of app offer it.
         */
        public int getStatus() {
            return status;
        }

        public boolean isStepEnabled() {
            return stepEnabled;
        }

        public boolean isSportEnabled() {
            return sportEnabled;
        }

        public boolean isPacketEnabled() {
            return packetEnabled;
        }

        public boolean isDebrisEnabled() {
            return debrisEnabled;
        }

        public boolean isCoinEnabled() {
            return coinEnabled;
        }

        public boolean isAdSwitchOn() {
            return adSwitchOn;
        }

        public boolean isRateGuideEnabled() {
            return rateGuideEnabled;
        }

        /**
         * The splash screen's names: ads are blocked (the ad switch is on) or open, the offer is
         * on (status 1), the page type its statistics report and whether it asks for the phone
         * state permission (phone_permission 1).
         */
        public boolean isBlocked() {
            return adSwitchOn;
        }

        public boolean isOpen() {
            return !adSwitchOn;
        }

        public boolean isEnabled() {
            return status == 1;
        }

        public int getPageType() {
            return pageType;
        }

        public boolean isPhonePermissionNeeded() {
            return phonePermissionNeeded;
        }
    }
}
