/*
 * Turns a JSON object into one ad configuration item, filling a default for each missing key. The
 * outer class's parse hands each JSON object to AdConfigItem.fromJson, which creates an item and
 * runs its parse. That parse first runs the base class's parse and then reads this class's own
 * keys. Ad IDs and ad positions arrive as ";"-separated strings; the positions are also sorted
 * ascending. Every item returns the same static map from feature key to a single-bit long value.
 */
package defaultpackage;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * The type parameter ties the base strategy to AdConfigItem, so parse returns a new item for each
 * JSON object.
 */
public class AdConfig extends AdStrategyInfo<AdConfig.AdConfigItem> {

    /**
     * A bottom ad's refresh as the walk page reads it.
     */
    public interface Item {
        int getRefreshSeconds();
    }

    public static class AdConfigItem extends AdStrategyInfoItem implements Item {

        /**
         * Also returned by getStyle, and cancelBtnStyle is also returned by getVariant, so each
         * pair of getters always agrees.
         */
        public int adStyle;
        public int cancelBtnStyle;
        public int adShowDelay;//显示广告的倒计时/
        public int showCountInterval;
        public int showAdRate;
        public int timeInterval;
        /**
         * Read from the "ad_id_2" key and split on ";".
         */
        public String[] adIds;
        public int showInterval;
        /**
         * Sorted ascending at the end of parse; stays null when splitToIntList returns null.
         */
        public List<Integer> adPositions;

        /**
         * Each of the four rates defaults to 25, so the four defaults add up to 100.
         */
        public int adStyleOneRate;
        public int adStyleTwoRate;
        public int adStyleThreeRate;
        public int adStyleFourRate;
        /**
         * Filled from the "background_anim" key, not from a key named after the field, and
         * defaults to 1.
         */
        public int displayMode;

        /**
         * Sets up nothing apart from the new instance, so every field's value comes from parse and
         * its defaults.
         */
        public static AdConfigItem fromJson(@NonNull JSONObject json) {
            AdConfigItem adCfg = new AdConfigItem();
            adCfg.parse(json);
            return adCfg;
        }

        public int getCancelBtnStyle() {
            return cancelBtnStyle;
        }

        public int getAdStyle() {
            return adStyle;
        }

        public int getStyle() {
            return adStyle;
        }

        public int getVariant() {
            return cancelBtnStyle;
        }

        public int getDisplayMode() {
            return displayMode;
        }

        public int getShowCountInterval() {
            return showCountInterval;
        }

        public int getShowAdRate() {
            return showAdRate;
        }

        public String[] getAdIds() {
            return adIds;
        }

        public int getAdStyleOneRate() {
            return adStyleOneRate;
        }

        public int getAdStyleTwoRate() {
            return adStyleTwoRate;
        }

        public int getAdStyleThreeRate() {
            return adStyleThreeRate;
        }

        public int getAdStyleFourRate() {
            return adStyleFourRate;
        }

        /**
         * Multiplying by 1000L makes the product a long, so a large value cannot overflow int;
         * time_interval 30 gives 30000.
         */
        public long getTimeInterval() {
            return timeInterval * 1000L;
        }

        /**
         * The seconds between two refreshes of a bottom ad (time_interval).
         */
        @Override
        public int getRefreshSeconds() {
            return timeInterval;
        }

        /**
         * After how many plays a game's bottom ad is reloaded (show_count_interval).
         */
        public int getRefreshCount() {
            return showCountInterval;
        }

        public int getAdShowDelay() {
            return adShowDelay;
        }

        public int getShowInterval() {
            return showInterval;
        }

        @Override
        public void parse(@NonNull JSONObject json) {
            // Runs first, so the base class's fields are filled before this class reads its own
            // keys.
            super.parse(json);

            adStyle = json.optInt("ad_style", 0);
            cancelBtnStyle = json.optInt("cancel_btn_style", 0);
            displayMode = json.optInt("background_anim", 1);
            // Defaults to 2 when "ad_show_delay" is missing.
            adShowDelay = json.optInt("ad_show_delay", 2);
            // Defaults to 5, so the bottom ad reloads after five plays when the key is missing.
            showCountInterval = json.optInt("show_count_interval", 5);
            // Defaults to 100 when "show_ad_rate" is missing.
            showAdRate = json.optInt("show_ad_rate", 100);
            // A missing key gives 0, which getRefreshSeconds and getTimeInterval then return
            // unchanged.
            timeInterval = json.optInt("time_interval", 0);
            adIds = splitTokens(json.optString("ad_id_2", ""), ";");
            adPositions = splitToIntList(json.optString("ad_position", ""), ";");
            // The check is needed because splitToIntList passes on a null result from splitValues.
            if (adPositions != null) {
                Collections.sort(adPositions);
            }

            // The JSON key has no underscore, unlike most keys read here.
            showInterval = json.optInt("showinterval", 0);
            json.optInt("firstback", 1);
            json.optInt("install_show_style", 1);
            json.optInt("install_first_show", 0);

            adStyleOneRate = json.optInt("ad_style_one_rate", 25);
            adStyleTwoRate = json.optInt("ad_style_two_rate", 25);
            adStyleThreeRate = json.optInt("ad_style_three_rate", 25);
            adStyleFourRate = json.optInt("ad_style_four_rate", 25);
        }

        /**
         * Drops each token that does not parse as an int, with no error. If the split gives "3",
         * "x" and "1", the result is [3, 1], which parse then sorts to [1, 3]. An empty list is
         * possible, and null is returned only when the split itself gives null.
         */
        public final List<Integer> splitToIntList(String str, String token) {
            String[] strArra = splitValues(str, token);
            if (strArra == null) {
                return null;
            }
            int len = strArra.length;
            List<Integer> intList = new ArrayList<>();
            for (int i = 0; i < len; i++) {
                try {
                    // Integer.parseInt throws on blanks, signs in odd places or values beyond int
                    // range; the catch below skips that one token.
                    int val = Integer.parseInt(strArra[i]);
                    intList.add(val);
                } catch (Exception ignore) {
                }
            }
            return intList;
        }

        // Bit value for each feature key
        public static HashMap<String, Long> featureFlags = new HashMap<>();

        static {
            // Bits go up to 36, past the range of int, so the values are long. Keys are matched
            // exactly, including mixed case such as frontSwitchad.
            featureFlags.put("turntable", 1L << 1);
            featureFlags.put("scrap_card", 1L << 2);
            featureFlags.put("answer", 1L << 3);
            featureFlags.put("sign_in", 1L << 4);
            featureFlags.put("bubble", 1L << 5);
            featureFlags.put("step", 1L << 6);
            featureFlags.put("turntable_gift", 1L << 7);
            featureFlags.put("video_task", 1L << 8);
            featureFlags.put("step_task", 1L << 9);
            featureFlags.put("step_reach", 1L << 14);
            featureFlags.put("download_task", 1L << 10);
            featureFlags.put("url_task_1", 1L << 11);
            featureFlags.put("step_reward", 1L << 12);
            featureFlags.put("sign_in_reward", 1L << 13);
            featureFlags.put("mine_bottom", 1L << 15);
            featureFlags.put("main_bottom", 1L << 16);
            featureFlags.put("get_money", 1L << 17);
            featureFlags.put("step_give", 1L << 18);
            featureFlags.put("video_bubble", 1L << 19);
            featureFlags.put("limit_box", 1L << 20);
            featureFlags.put("new_user", 1L << 21);
            featureFlags.put("turntable_box", 1L << 22);
            featureFlags.put("answer_box", 1L << 23);
            featureFlags.put("limit_packet", 1L << 24);
            featureFlags.put("permission_task", 1L << 25);
            featureFlags.put("frontSwitchad", 1L << 26);
            featureFlags.put("turntable_gift_full", 1L << 27);
            featureFlags.put("turntable_red_envelope", 1L << 28);
            featureFlags.put("debris_privilege_card", 1L << 29);
            featureFlags.put("debris_reward", 1L << 30);
            featureFlags.put("page_switch", 1L << 31);
            featureFlags.put("red_rain", 1L << 32);
            featureFlags.put("panto_answer", 1L << 33);
            featureFlags.put("exit_popup", 1L << 34);
            featureFlags.put("exit_splash", 1L << 35);
            featureFlags.put("openappad", 1L << 36);
        }

        /**
         * Returns the shared static map itself, so a change made through it is seen by every item.
         */
        @Override
        public Map<String, Long> getFeatureFlags() {
            return featureFlags;
        }

    }

    @Override
    public AdConfigItem parse(@NonNull JSONObject json) {
        return AdConfigItem.fromJson(json);
    }

    public static String[] splitTokens(String str, String token) {
        return StringSplitter.split(str, token);
    }

    public static String[] splitValues(String str, String separator) {
        return StringSplitter.split(str, separator);
    }

}
