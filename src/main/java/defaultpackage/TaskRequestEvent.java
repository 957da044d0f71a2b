package defaultpackage;

/**
 * Asks the home screen to open a game: 1 the idiom game, 2 shake, 3 the quiz, 4 the lucky wheel.
 */
public class TaskRequestEvent {

    private final int type;

    public TaskRequestEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
