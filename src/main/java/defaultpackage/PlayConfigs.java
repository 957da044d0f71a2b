package defaultpackage;

import android.support.annotation.NonNull;

import org.json.JSONObject;

/**
 * Reads the replay prompt's config of a game (config 121 under the game's zone: 2 the lucky
 * wheel, 8 the quiz, 4 the scratch cards): the plays from which the prompt shows (min_count, on)
 * and up to which (max_count, not reached), and the most plays still missing to the next reward
 * that it tells of (daily_limit).
 */
public class PlayConfigs extends BaseConfigParser<PlayConfigs.PlayConfig> {

    @Override
    public PlayConfig parse(@NonNull JSONObject config) {
        PlayConfig item = new PlayConfig();
        item.parse(config);
        return item;
    }

    public static class PlayConfig extends BaseConfigParser.BaseConfig {

        private int minCount;
        private int maxCount;
        private int dailyLimit;

        @Override
        public void parse(@NonNull JSONObject config) {
            super.parse(config);
            minCount = config.optInt("min_count", 0);
            maxCount = config.optInt("max_count", 0);
            dailyLimit = config.optInt("daily_limit", 0);
        }

        public int getMinCount() {
            return minCount;
        }

        public int getMaxCount() {
            return maxCount;
        }

        public int getDailyLimit() {
            return dailyLimit;
        }
    }
}
