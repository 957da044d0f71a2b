package defaultpackage;

import android.support.annotation.NonNull;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The strategy of a stepped reward-ad scene: the ad unit of each of its four steps, and the
 * values the scene's screens read from the same config (AdRecord.CachedAd, StrategyConfig.Item).
 */
public final class AdStrategy {

    private AdStrategy() {
    }

    public static class CachedAd implements AdRecord.CachedAd, StrategyConfig.Item {

        public final String[] stepUnitIds = new String[5];
        public int correctPerRound;
        public int countdownSeconds;
        public boolean autoSwitch;
        public int rewardMultiple;
        public int showLeftTimes;
        public double rate;
        public int count;
        public int limitCount;

        /**
         * Reads the step units and the scene's values; a value the config lacks stays 0 (false),
         * which the screens take as "keep your own default".
         */
        public void parse(@NonNull JSONObject json) {
            JSONArray units = json.optJSONArray("step_units");
            for (int step = 1; units != null && step <= 4 && step <= units.length(); step++) {
                stepUnitIds[step] = units.optString(step - 1);
            }
            correctPerRound = json.optInt("correct_per_round", 0);
            countdownSeconds = json.optInt("countdown_seconds", 0);
            autoSwitch = json.optBoolean("auto_switch", false);
            rewardMultiple = json.optInt("reward_multiple", 0);
            showLeftTimes = json.optInt("show_left_times", 0);
            rate = json.optDouble("rate", 0d);
            count = json.optInt("count", 0);
            limitCount = json.optInt("limit_count", 0);
        }

        @Override
        public int getCorrectPerRound() {
            return correctPerRound;
        }

        @Override
        public int getCountdownSeconds() {
            return countdownSeconds;
        }

        @Override
        public boolean isAutoSwitch() {
            return autoSwitch;
        }

        @Override
        public int getRewardMultiple() {
            return rewardMultiple;
        }

        @Override
        public int getShowLeftTimes() {
            return showLeftTimes;
        }

        @Override
        public int getLimitCount() {
            return limitCount;
        }

        @Override
        public double getRate() {
            return rate;
        }

        @Override
        public int getCount() {
            return count;
        }

        /**
         * The unit id of a step (1 to 4), or null.
         */
        public String getUnitId(int step) {
            return step >= 1 && step <= 4 ? stepUnitIds[step] : null;
        }
    }
}
