package defaultpackage;

/**
 * Hears a rewarded video's reward: the coins, where the video was offered (1: the idiom chest),
 * the multiple the coins are doubled by, and whether the video was cached.
 */
public interface RewardVideoCallback {

    void onVideoReward(int coins, int dialogFrom, int multiple, boolean cacheLoaded);
}
