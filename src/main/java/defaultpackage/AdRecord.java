package defaultpackage;

/**
 * The per-scene values the game screens read from a zone's scene config (answers per round,
 * auto-switch countdown, reward multiple, left-times display, daily limit). The values are carried
 * by AdStrategy.CachedAd, which ConfigManager.getCachedAd and AdLoadController.getCurrentAd give.
 */
public final class AdRecord {

    private AdRecord() {
    }

    public interface CachedAd {

        /** Correct answers that make one round of the quiz; 0 when not configured. */
        int getCorrectPerRound();

        /** Seconds before a red-bag popup switches on by itself. */
        int getCountdownSeconds();

        /** Whether the red-bag popup closes by itself when its countdown ends. */
        boolean isAutoSwitch();

        /** The multiple an answer's reward is submitted with; 0 when not configured. */
        int getRewardMultiple();

        /** The left-times display value handed to the idiom game. */
        int getShowLeftTimes();

        /** The daily limit of the scene's plays. */
        int getLimitCount();
    }
}
