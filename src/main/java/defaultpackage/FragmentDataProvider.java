package defaultpackage;

import com.dormelin.go2.bean.response.GetMoneyListBean;

/**
 * The Mine page, as GoldModel fills it: the coins, the withdraw grid and the limited-time video
 * coins (their entry, countdown, amounts and reward).
 */
public interface FragmentDataProvider extends AdCallback {

    void showLoading();

    void hideLoading();

    void updateGold(boolean animate);

    void onWithdrawList(GetMoneyListBean withdrawList);

    /**
     * Shows the new-user withdrawal entry and the withdraw button's state again.
     */
    void refreshView();

    void showLimitPacket(boolean show);

    /**
     * The coins one video gives.
     */
    void setCoinReward(int coins);

    /**
     * The most coins the videos give in a day.
     */
    void setCoinRewardLimit(int coins);

    /**
     * The next video is due in this many milliseconds (0 or less: now).
     */
    void startLimitCountDown(Long timeLeft);

    /**
     * The video's reward: its multiplier, the coins now held, the coins given and whether they
     * were given.
     */
    void onRewardResult(int multiplier, int myCoins, int reward, boolean success);

    void onLimitCoinReward(int coins);
}
