package defaultpackage;

/**
 * The scratch card screen, a feed-ad screen that names its ad's frame layout
 * getPlaceholderLayoutId: it shows the coins a card won (with the offer to double them by watching
 * a video) and hears the video's reward.
 */
public interface AdContainerProvider extends AdContainerProvider3 {

    int getPlaceholderLayoutId();

    @Override
    default int getLayoutId5() {
        return getPlaceholderLayoutId();
    }

    void showCoinResult(int coins, boolean doubled, int multiplier, boolean hasPlayAgain,
                        int rewardCount, int bonus);

    void onVideoRewardResult(int amount, int stopReason, int orderId, boolean success);
}
