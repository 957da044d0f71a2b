package defaultpackage;

/**
 * The scratch card screen: it gives the layout its ad is framed in, shows the coins a card won
 * (with the offer to double them by watching a video) and hears the video's reward.
 */
public interface AdContainerProvider {

    int getPlaceholderLayoutId();

    void onVisibilityChange(boolean currentVisible, boolean isVisibleToUser);

    void showCoinResult(int coins, boolean doubled, int multiplier, boolean hasPlayAgain,
                        int rewardCount, int bonus);

    void onVideoRewardResult(int amount, int stopReason, int orderId, boolean success);
}
