/*
 * Keeps the number of games played in one shared instance: increasePlayCount() reads the int
 * stored under "play_game_count" (0 when absent) and writes it back plus one, so 4 becomes 5.
 */
package defaultpackage;

/**
 * How many games the user has played, kept in PrefsManager.
 */
public final class PlayGameStats {

    private static final String PLAY_COUNT_KEY = "play_game_count";

    private static final PlayGameStats INSTANCE = new PlayGameStats();

    private PlayGameStats() {
    }

    public static PlayGameStats getInstance() {
        return INSTANCE;
    }

    public void increasePlayCount() {
        PrefsManager.getInstance().putInt(PLAY_COUNT_KEY, getPlayCount() + 1);
    }

    public int getPlayCount() {
        return PrefsManager.getInstance().getInt(PLAY_COUNT_KEY, 0);
    }
}
