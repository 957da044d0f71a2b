package defaultpackage;

/**
 * Posted when the user leaves the idiom game: whether a play popup was confirmed on the way out
 * (the game posts it with false when the popup closed or was not shown) and the entrance the game
 * was opened from.
 */
public class QuizExitEvent {

    public final boolean confirmed;
    public final int entranceType;

    public QuizExitEvent(boolean confirmed, int entranceType) {
        this.confirmed = confirmed;
        this.entranceType = entranceType;
    }
}
