package defaultpackage;

import com.dormelin.go.R;

/**
 * The name the sign-in result gives the coins it shows.
 */
public final class RewardTextProvider {

    private RewardTextProvider() {
    }

    public static String getRewardText() {
        return AppContext.getContext().getString(R.string.sign_in_reward_name);
    }
}
