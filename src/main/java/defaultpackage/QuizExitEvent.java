package defaultpackage;

/**
 * The user leaving the idiom game: whether a play popup was confirmed on the way out and the
 * entrance the game was opened from. The game posts this as IdiomTabEvent, which the home hears.
 */
public class QuizExitEvent {

    public final boolean confirmed;
    public final int entranceType;

    public QuizExitEvent(boolean confirmed, int entranceType) {
        this.confirmed = confirmed;
        this.entranceType = entranceType;
    }
}
